/*
 * On a tap, asks the vertical editor to toggle its echo panel through toggleEchoPanel.
 */
package com.lib.cut.out.editor;

import android.view.View;

class VerticalEchoToggleClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Vertical editor;

    VerticalEchoToggleClickListener(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        this.editor.toggleEchoPanel();
    }
}
