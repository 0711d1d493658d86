/*
 * On a tap, hides the vertical editor's hscEcho panel with GONE, so it frees its space, and then
 * opens the text dialog.
 */
package com.lib.cut.out.editor;

import android.view.View;

class HideOverlayTextClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Vertical editor;

    HideOverlayTextClickListener(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        this.editor.hscEcho.setVisibility(View.GONE);
        this.editor.showTextDialog();
    }
}
