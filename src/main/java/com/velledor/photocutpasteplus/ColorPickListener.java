/*
 * Receives the result of the AmbilWarna color picker for Cut_Out_Act_Smooth. Cancelling leaves the
 * current color and background as they are.
 */
package com.velledor.photocutpasteplus;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final Cut_Out_Act_Smooth activity;

    ColorPickListener(Cut_Out_Act_Smooth activity) {
        this.activity = activity;
    }

    // picker dismissed without a choice
    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    // picker confirmed with a color
    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // The chosen color is kept in selectedColor first and then painted as the background
        // behind the main image.
        this.activity.selectedColor = color;
        this.activity.mainImageBgLayout.setBackgroundColor(this.activity.selectedColor);
    }
}
