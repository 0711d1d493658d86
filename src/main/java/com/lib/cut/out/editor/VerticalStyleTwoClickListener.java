/*
 * Switches the vertical editor's sticker grid gvSticker to the styleTwoIds set when tapped.
 */
package com.lib.cut.out.editor;

import android.view.View;

import com.velledor.photocutpasteplus.CutOutAssets;
import com.velledor.photocutpasteplus.R;

class VerticalStyleTwoClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Vertical editor;

    VerticalStyleTwoClickListener(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // Each tap builds a new ImageAdapter on layout cut_out_act_item_5 and stores it in
        // stickerAdapter before attaching it.
        this.editor.stickerAdapter = new ImageAdapter(this.editor, R.layout.cut_out_act_item_5, CutOutAssets.styleTwoIds, this.editor);
        this.editor.gvSticker.setAdapter(this.editor.stickerAdapter);
    }
}
