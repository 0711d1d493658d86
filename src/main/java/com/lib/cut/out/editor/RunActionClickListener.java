package com.lib.cut.out.editor;

import android.view.View;

/**
 * Shows or hides the hscEcho panel on each tap.
 */
class RunActionClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Vertical editor;

    RunActionClickListener(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        this.editor.toggleEchoPanel();
    }
}
