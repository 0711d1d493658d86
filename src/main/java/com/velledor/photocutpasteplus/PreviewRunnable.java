/*
 * Fills the preview of Cut_Out_Act_Smooth. It loads the background for a position, sized from the
 * screen width and bottom margin, shows savedEraseBitmap, and sizes the image's background layout
 * to match.
 */
package com.velledor.photocutpasteplus;

import android.annotation.SuppressLint;

class PreviewRunnable implements Runnable {
    final Cut_Out_Act_Smooth activity;
    private final int position;

    PreviewRunnable(Cut_Out_Act_Smooth activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        activity.backgroundImageView.setImageBitmap(BitmapUtils.getBackgroundBitmap(activity, position, activity.screenWidth, activity.bottomMargin));
        activity.mainImageView.setImageBitmap(Cut_Out_Act_Smooth.savedEraseBitmap);
        // savedEraseBitmap must be non-null here, because its pixel size becomes the layout size.
        activity.mainImageBgLayout.getLayoutParams().width = Cut_Out_Act_Smooth.savedEraseBitmap.getWidth();
        activity.mainImageBgLayout.getLayoutParams().height = Cut_Out_Act_Smooth.savedEraseBitmap.getHeight();
        // The layout is drawn at 90 percent about its pivot, which is the center by default. For
        // example, a 1000x800 bitmap shows as 900x720.
        activity.mainImageBgLayout.setScaleX(0.9F);
        activity.mainImageBgLayout.setScaleY(0.9F);
    }
}
