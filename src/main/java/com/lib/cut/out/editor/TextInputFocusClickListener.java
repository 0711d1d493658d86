package com.lib.cut.out.editor;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velledor.photocutpasteplus.R;

/**
 * Marks the keyboard tab as active and toggles the soft keyboard for the text editor.
 */
class TextInputFocusClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Vertical editor;

    TextInputFocusClickListener(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View arg0) {
        // -16777216 is Color.BLACK, the active-tab marker. Every other tab button gets the default
        // background.
        this.editor.ivTxtKeyboard.setBackgroundColor(-16777216);
        this.editor.ivTxtFont.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.editor.ivTxtColor.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.editor.ivTextColorBackground.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.editor.ivTextAlign.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        // "input_method" is Context.INPUT_METHOD_SERVICE; 2 and 1 are SHOW_FORCED and
        // HIDE_IMPLICIT_ONLY. It is a toggle, so tapping again can hide the keyboard.
        this.editor.ivTextSave.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        ((InputMethodManager) this.editor.getSystemService("input_method")).toggleSoftInput(2, 1);
    }
}
