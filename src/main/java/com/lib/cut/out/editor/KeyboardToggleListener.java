/*
 * Makes the keyboard tab of the horizontal text dialog the active one and flips the soft keyboard
 * through the system InputMethodManager. Grid visibility is left as the previous tab set it.
 */
package com.lib.cut.out.editor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velledor.photocutpasteplus.R;

class KeyboardToggleListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Horizontal activity;

    KeyboardToggleListener(final Cut_Out_Act_Edit_Horizontal horizontal) {
        this.activity = horizontal;
    }

    /**
     * Toggles the soft keyboard rather than showing it, so a second tap can hide it. Unlike the
     * other tabs, it does not call hideKeyboard.
     */
    public void onClick(final View view) {
        // Highlights only the keyboard icon in solid black. The other five icons go back to the
        // cp_button_text_dialog_11 background, the same reset every tab listener applies.
        this.activity.textKeyboardIcon.setBackgroundColor(Color.BLACK);
        this.activity.textFontIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.activity.textColorIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.activity.textBackgroundIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.activity.textAlignIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.activity.textSaveIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
