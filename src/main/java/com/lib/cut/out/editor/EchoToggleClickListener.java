package com.lib.cut.out.editor;

import android.view.View;

/**
 * Shows or hides the background strip on each tap.
 */
class EchoToggleClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Horizontal editor;

    EchoToggleClickListener(Cut_Out_Act_Edit_Horizontal editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        this.editor.toggleEchoPanel();
    }
}
