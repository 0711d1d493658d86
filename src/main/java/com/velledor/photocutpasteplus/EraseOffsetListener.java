/*
 * Forwards the offset seek bar to the editor, centred on 150: progress 200 gives offset 50 and
 * draws the pointer 50 screen px above the finger, while progress 100 puts it 50 px below.
 */
package com.velledor.photocutpasteplus;

import android.widget.SeekBar;

class EraseOffsetListener implements SeekBar.OnSeekBarChangeListener {
    final Cut_Out_Act_Erase activity;

    EraseOffsetListener(Cut_Out_Act_Erase activity) {
        this.activity = activity;
    }

    /** The seek bar has no negative range: the pointer offset is progress - 150. */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.editView.setOffset(progress - 150);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
