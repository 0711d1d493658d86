/*
 * Runs smoothMask on a bitmap at a given level, leaves the result in the first slot of a shared
 * array, and then dismisses the progress dialog.
 */
package com.velledor.photocutpasteplus;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

class FilterRunnable implements Runnable {
    final Cut_Out_Act_Smooth activity;
    private final Bitmap[] bitmaps;
    private final Bitmap bitmap;
    private final int level;
    private final ProgressDialog progressDialog;

    FilterRunnable(Cut_Out_Act_Smooth activity, Bitmap[] bitmaps, Bitmap bitmap, int level, ProgressDialog progressDialog) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.bitmap = bitmap;
        this.level = level;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        // The result is written before the dismiss, so any dismiss listener that holds the same
        // array already finds slot 0 filled.
        bitmaps[0] = activity.smoothMask(bitmap, level);
        progressDialog.dismiss();
    }
}
