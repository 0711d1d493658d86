package com.velledor.photocutpasteplus;

import android.widget.ImageView;
import android.widget.TextView;

class UpdateViewRunnable implements Runnable {
    final Cut_Out_Act_Erase activity;
    private final ImageView lay;
    private final int image;
    private final boolean sethelp;
    private final TextView t;
    private final int value;

    /** Shows a button as usable or not: its image, whether it is enabled and its label's colour. */
    UpdateViewRunnable(Cut_Out_Act_Erase activity, ImageView lay, int image, boolean sethelp, TextView t, int value) {
        this.activity = activity;
        this.lay = lay;
        this.image = image;
        this.sethelp = sethelp;
        this.t = t;
        this.value = value;
    }

    @Override
    public void run() {
        lay.setImageResource(image);
        lay.setEnabled(sethelp);
        t.setTextColor(value);
    }
}
