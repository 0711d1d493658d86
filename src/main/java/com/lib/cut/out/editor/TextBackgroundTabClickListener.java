package com.lib.cut.out.editor;

import android.graphics.Color;
import android.view.View;

import com.velledor.photocutpasteplus.CutOutAssets;
import com.velledor.photocutpasteplus.R;

/**
 * Text dialog tab that marks ivTextColorBackground as active and shows the background grid with
 * its controls.
 */
class TextBackgroundTabClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Vertical editor;

    TextBackgroundTabClickListener(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View arg0) {
        this.editor.ivTxtKeyboard.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.editor.ivTxtFont.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.editor.ivTxtColor.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        // Black marks the active tab. Every other tab button gets the default background.
        this.editor.ivTextColorBackground.setBackgroundColor(Color.BLACK);
        this.editor.ivTextAlign.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.editor.ivTextSave.setBackgroundResource(R.drawable.cp_button_text_dialog_11);

        Cut_Out_Act_Edit_Vertical.hideKeyboard(this.editor, this.editor.textEditor);
        this.editor.gvTextFont.setVisibility(View.GONE);
        this.editor.gvTextColor.setVisibility(View.GONE);
        this.editor.gvTextBackground.setVisibility(View.VISIBLE);
        this.editor.linearTextBackground.setVisibility(View.VISIBLE);
        // Uses the same TextStyleList as the colour tab, but through a StickerAdapter. A new
        // adapter is built on every tap.
        this.editor.backgroundAdapter = new StickerAdapter(this.editor, R.layout.cut_out_act_item_5, CutOutAssets.TextStyleList, this.editor);
        this.editor.gvTextBackground.setAdapter(this.editor.backgroundAdapter);
    }
}
