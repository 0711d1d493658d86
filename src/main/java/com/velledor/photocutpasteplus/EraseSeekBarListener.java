/*
 * Applies the smoothing level from a seek bar to the erase result only when the user releases the
 * thumb, not while the thumb is dragged.
 */
package com.velledor.photocutpasteplus;

import android.widget.SeekBar;

class EraseSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Cut_Out_Act_Smooth activity;

    EraseSeekBarListener(Cut_Out_Act_Smooth activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Level 0 skips processing: the raw Cut_Out_Act_Erase.resultBitmap is shown and stored as
        // savedEraseBitmap. Any other level, such as 5, goes to processWithDialog together with
        // that bitmap.
        if (seekBar.getProgress() == 0) {
            activity.mainImageView.setImageBitmap(Cut_Out_Act_Smooth.savedEraseBitmap = Cut_Out_Act_Erase.resultBitmap);
        } else {
            activity.processWithDialog(Cut_Out_Act_Erase.resultBitmap, seekBar.getProgress());
        }
    }
}
