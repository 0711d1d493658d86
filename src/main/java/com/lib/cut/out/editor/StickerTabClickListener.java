/*
 * Switches the vertical editor's gvSticker grid to the verticalStickers set. It builds a new
 * ImageAdapter, stores it in stickerAdapter and attaches it. The editor receives the selection
 * callbacks.
 */
package com.lib.cut.out.editor;

import android.view.View;

import com.velledor.photocutpasteplus.R;
import com.velledor.photocutpasteplus.StickerResources;

class StickerTabClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Vertical editor;

    StickerTabClickListener(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        this.editor.stickerAdapter = new ImageAdapter(this.editor, R.layout.cut_out_act_item_5, StickerResources.verticalStickers, this.editor);
        this.editor.gvSticker.setAdapter(this.editor.stickerAdapter);
    }
}
