package com.lib.cut.out.editor;

import android.graphics.Color;
import android.widget.SeekBar;

class HorizontalTextColorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Cut_Out_Act_Edit_Horizontal activity;

    HorizontalTextColorSeekBarListener(final Cut_Out_Act_Edit_Horizontal horizontal) {
        this.activity = horizontal;
    }

    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Progress becomes the alpha of the editor background over textBackgroundColor's RGB, so
        // the seek bar range must stay within 0-255.
        this.activity.textEditor.setBackgroundColor(Color.argb(progress, Color.red(this.activity.textBackgroundColor), Color.green(this.activity.textBackgroundColor), Color.blue(this.activity.textBackgroundColor)));
    }

    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
