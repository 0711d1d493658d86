package com.velledor.photocutpasteplus;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lib.photo.creation.CreationData;

class EditorSetupRunnable implements Runnable {
    final Cut_Out_Act_Erase activity;

    EditorSetupRunnable(Cut_Out_Act_Erase activity) {
        this.activity = activity;
    }

    /**
     * The picked photo becomes the mask-sized foreground. The editor gets it on a transparent
     * border of 42 dp on each side, fitted to the editing area, as createPreview and saveResult
     * expect.
     */
    @Override
    public void run() {
        Cut_Out_Act_Erase.foregroundBitmap = CreationData.selectedBitmap;
        Cut_Out_Act_Erase.maskWidth = Cut_Out_Act_Erase.foregroundBitmap.getWidth();
        Cut_Out_Act_Erase.maskHeight = Cut_Out_Act_Erase.foregroundBitmap.getHeight();
        int d = ImageUtils.dpToPx(activity, 42);
        Bitmap padded = Bitmap.createBitmap(Cut_Out_Act_Erase.maskWidth + d * 2, Cut_Out_Act_Erase.maskHeight + d * 2, Bitmap.Config.ARGB_8888);
        new Canvas(padded).drawBitmap(Cut_Out_Act_Erase.foregroundBitmap, d, d, null);
        activity.sourceBitmap = ImageUtils.resizeBitmap(padded, activity.screenWidth, activity.usableHeight);
        activity.setupEditor();
    }
}
