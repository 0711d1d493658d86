/*
 * Handles the keyboard tab of the text dialog. It marks ivTxtKeyboard as active, resets the other
 * five tab buttons, and toggles the soft keyboard through InputMethodManager.
 */
package com.lib.cut.out.editor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velledor.photocutpasteplus.R;

class TextInputFocusClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Vertical editor;

    TextInputFocusClickListener(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View arg0) {
        // Black marks the active tab. Every other tab button gets the default background.
        this.editor.ivTxtKeyboard.setBackgroundColor(Color.BLACK);
        this.editor.ivTxtFont.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.editor.ivTxtColor.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.editor.ivTextColorBackground.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        // Unlike the other tabs, this one leaves the visibility of gvTextFont, gvTextColor and
        // gvTextBackground as it is.
        this.editor.ivTextAlign.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        // It is a toggle, so tapping again can hide the keyboard.
        this.editor.ivTextSave.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        ((InputMethodManager) this.editor.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
