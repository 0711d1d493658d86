/*
 * Sets the opacity of the text background from a seek bar, keeping the RGB of textBackgroundColor.
 */
package com.lib.cut.out.editor;

import android.graphics.Color;
import android.widget.SeekBar;

class TextColorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Cut_Out_Act_Edit_Vertical editor;

    TextColorSeekBarListener(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used directly as alpha, which Color.argb reads in the range 0 to 255. A
        // progress of 128 gives about half opacity.
        this.editor.textEditor.setBackgroundColor(Color.argb(progress, Color.red(this.editor.textBackgroundColor), Color.green(this.editor.textBackgroundColor), Color.blue(this.editor.textBackgroundColor)));
    }
}
