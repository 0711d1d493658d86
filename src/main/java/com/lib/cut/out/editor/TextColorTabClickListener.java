package com.lib.cut.out.editor;

import android.graphics.Color;
import android.view.View;

import com.velledor.photocutpasteplus.CutOutAssets;
import com.velledor.photocutpasteplus.R;

/**
 * Text dialog tab that marks ivTxtColor as active and shows only the gvTextColor grid.
 */
class TextColorTabClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Vertical editor;

    TextColorTabClickListener(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View arg0) {
        this.editor.ivTxtKeyboard.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.editor.ivTxtFont.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        // Black marks the active tab. Every other tab button gets the default background.
        this.editor.ivTxtColor.setBackgroundColor(Color.BLACK);
        this.editor.ivTextColorBackground.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.editor.ivTextAlign.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.editor.ivTextSave.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        Cut_Out_Act_Edit_Vertical.hideKeyboard(this.editor, this.editor.textEditor);
        this.editor.gvTextFont.setVisibility(View.GONE);
        this.editor.gvTextColor.setVisibility(View.VISIBLE);
        this.editor.gvTextBackground.setVisibility(View.GONE);
        this.editor.linearTextBackground.setVisibility(View.GONE);
        // Uses TextStyleList like the background tab, but through FrameAdapter, and is rebuilt
        // on every tap.
        this.editor.colorAdapter = new FrameAdapter(this.editor, R.layout.cut_out_act_item_5, CutOutAssets.TextStyleList, this.editor);
        this.editor.gvTextColor.setAdapter(this.editor.colorAdapter);
    }
}
