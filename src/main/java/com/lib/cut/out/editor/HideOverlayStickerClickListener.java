/*
 * On a tap, hides the vertical editor's hscEcho panel with GONE, so it takes no layout space, and
 * then opens the sticker dialog.
 */
package com.lib.cut.out.editor;

import android.view.View;

class HideOverlayStickerClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Vertical editor;

    HideOverlayStickerClickListener(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        this.editor.hscEcho.setVisibility(View.GONE);
        this.editor.showStickerDialog();
    }
}
