/*
 * Switches the horizontal editor's sticker grid to the styleOneIds set when tapped.
 */
package com.lib.cut.out.editor;

import android.view.View;

import com.velledor.photocutpasteplus.CutOutAssets;
import com.velledor.photocutpasteplus.R;

class HorizontalStyleOneClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Horizontal editor;

    HorizontalStyleOneClickListener(Cut_Out_Act_Edit_Horizontal editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // Each tap builds a new ImageAdapter on layout cut_out_act_item_5, keeps it in
        // stickerAdapter, then attaches it to stickerGrid.
        this.editor.stickerAdapter = new ImageAdapter(this.editor, R.layout.cut_out_act_item_5, CutOutAssets.styleOneIds, this.editor);
        this.editor.stickerGrid.setAdapter(this.editor.stickerAdapter);
    }
}
