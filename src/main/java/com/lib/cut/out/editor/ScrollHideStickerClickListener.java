/*
 * Click handler for the landscape editor's sticker button; it closes the background strip before
 * the sticker dialog opens.
 */
package com.lib.cut.out.editor;

import android.view.View;

/**
 * Hides the background strip and opens the sticker dialog.
 */
class ScrollHideStickerClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Horizontal editor;

    ScrollHideStickerClickListener(Cut_Out_Act_Edit_Horizontal editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // The strip is hidden first so it is not left open under the dialog.
        this.editor.cropToolScroll.setVisibility(View.GONE);
        this.editor.showStickerDialog();
    }
}
