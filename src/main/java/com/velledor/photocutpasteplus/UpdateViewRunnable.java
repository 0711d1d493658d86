package com.velledor.photocutpasteplus;

import android.widget.ImageView;
import android.widget.TextView;

class UpdateViewRunnable implements Runnable {
    final Cut_Out_Act_Erase activity;
    private final ImageView button;
    private final int image;
    private final boolean enabled;
    private final TextView label;
    private final int color;

    /** Shows a button as usable or not: its image, whether it is enabled and its label's colour. */
    UpdateViewRunnable(Cut_Out_Act_Erase activity, ImageView button, int image, boolean enabled, TextView label, int color) {
        this.activity = activity;
        this.button = button;
        this.image = image;
        this.enabled = enabled;
        this.label = label;
        this.color = color;
    }

    @Override
    public void run() {
        button.setImageResource(image);
        button.setEnabled(enabled);
        label.setTextColor(color);
    }
}
