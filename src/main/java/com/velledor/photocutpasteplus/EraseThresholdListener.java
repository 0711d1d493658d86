/*
 * Passes the threshold seek bar's progress to the editor, where auto mode clears a connected pixel
 * only if its red, green and blue each differ from the touched pixel's by at most this value.
 */
package com.velledor.photocutpasteplus;

import android.widget.SeekBar;

class EraseThresholdListener implements SeekBar.OnSeekBarChangeListener {
    final Cut_Out_Act_Erase activity;

    EraseThresholdListener(Cut_Out_Act_Erase activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.editView.setThreshold(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
