package com.lib.cut.out.editor;

import android.view.View;

/**
 * Save button handler for the overlay panel.
 */
class HideOverlaySaveClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Vertical editor;

    HideOverlaySaveClickListener(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // The panel is hidden before the save dialog opens.
        this.editor.hscEcho.setVisibility(View.GONE);
        this.editor.showSaveDialog();
    }
}
