/*
 * Switches the vertical editor's text dialog to the font tab. After resetting the tab highlights,
 * it hides the soft keyboard and the colour and background panels. It then fills gvTextFont with a
 * new FontAdapter built from fontPaths on layout cut_out_act_item_6.
 */
package com.lib.cut.out.editor;

import android.graphics.Color;
import android.view.View;

import com.velledor.photocutpasteplus.R;

/**
 * Text dialog tab that marks ivTxtFont as active and shows only the gvTextFont grid.
 */
class TextFontTabClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Vertical editor;

    TextFontTabClickListener(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View arg0) {
        this.editor.ivTxtKeyboard.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        // Black marks the active tab. Every other tab button gets the default background.
        this.editor.ivTxtFont.setBackgroundColor(Color.BLACK);
        this.editor.ivTxtColor.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.editor.ivTextColorBackground.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.editor.ivTextAlign.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.editor.ivTextSave.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        Cut_Out_Act_Edit_Vertical.hideKeyboard(this.editor, this.editor.textEditor);
        // linearTextBackground is shown only by the background tab, so it is hidden here along
        // with the other grids.
        this.editor.gvTextFont.setVisibility(View.VISIBLE);
        this.editor.gvTextColor.setVisibility(View.GONE);
        this.editor.gvTextBackground.setVisibility(View.GONE);
        this.editor.linearTextBackground.setVisibility(View.GONE);
        // A new adapter replaces the old one on every tap and is kept in fontAdapter.
        this.editor.fontAdapter = new FontAdapter(this.editor, R.layout.cut_out_act_item_6, this.editor.fontPaths, this.editor);
        this.editor.gvTextFont.setAdapter(this.editor.fontAdapter);
    }
}
