/*
 * When a dialog is dismissed, shows the bitmap held in the first slot of a shared one-element
 * array on the main image view.
 */
package com.velledor.photocutpasteplus;

import android.content.DialogInterface;
import android.graphics.Bitmap;

class ApplyBitmapOnDismissListener implements DialogInterface.OnDismissListener {
    final Cut_Out_Act_Smooth activity;
    private final Bitmap[] bitmaps;

    ApplyBitmapOnDismissListener(Cut_Out_Act_Smooth activity, Bitmap[] bitmaps) {
        this.activity = activity;
        this.bitmaps = bitmaps;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The bitmap is also stored in the static savedEraseBitmap, so bitmaps[0] must be filled
        // before the dismissal.
        activity.mainImageView.setImageBitmap(Cut_Out_Act_Smooth.savedEraseBitmap = bitmaps[0]);
    }
}
