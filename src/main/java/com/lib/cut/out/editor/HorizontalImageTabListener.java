/*
 * Switches the horizontal editor's sticker grid to the horizontalImages set. It builds a new
 * ImageAdapter, stores it in stickerAdapter and attaches it. The editor itself receives the
 * selection callbacks.
 */
package com.lib.cut.out.editor;

import android.view.View;

import com.velledor.photocutpasteplus.R;
import com.velledor.photocutpasteplus.StickerResources;

class HorizontalImageTabListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Horizontal editor;

    HorizontalImageTabListener(Cut_Out_Act_Edit_Horizontal editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        this.editor.stickerAdapter = new ImageAdapter(this.editor, R.layout.cut_out_act_item_5, StickerResources.horizontalImages, this.editor);
        this.editor.stickerGrid.setAdapter(this.editor.stickerAdapter);
    }
}
