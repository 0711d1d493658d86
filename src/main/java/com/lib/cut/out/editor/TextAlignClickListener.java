/*
 * Handles the align button of the vertical editor's text dialog. It marks that button as the
 * active tab and moves textEditor's gravity on one step, updating textAlignIndex and the button
 * icon to match.
 */
package com.lib.cut.out.editor;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.velledor.photocutpasteplus.R;

class TextAlignClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Vertical editor;

    TextAlignClickListener(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View arg0) {
        // Resetting every background first clears whichever tab was black before.
        this.editor.ivTxtKeyboard.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.editor.ivTxtFont.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.editor.ivTxtColor.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.editor.ivTextColorBackground.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        // Black marks the active tab. Every other tab button gets the default background.
        this.editor.ivTextAlign.setBackgroundColor(Color.BLACK);
        this.editor.ivTextSave.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        // Cycles the text gravity: center -> left -> right -> center
        if (this.editor.textAlignIndex == 1) {
            // textAlignIndex holds alignment state: 1 center, 2 left, 3 right. Any other value
            // leaves gravity and icon unchanged.
            this.editor.textAlignIndex = 2;
            this.editor.textEditor.setGravity(Gravity.LEFT);
            // Each branch sets the icon for its new state, so icon and index stay in step.
            this.editor.ivTextAlign.setImageResource(R.drawable.cp_button_text_dialog_5);
        } else if (this.editor.textAlignIndex == 2) {
            this.editor.textAlignIndex = 3;
            this.editor.textEditor.setGravity(Gravity.RIGHT);
            this.editor.ivTextAlign.setImageResource(R.drawable.cp_button_text_dialog_4);
        } else if (this.editor.textAlignIndex == 3) {
            // Wrapping from 3 back to 1 keeps the index between 1 and 3. Three taps starting from
            // 1 give left, right, then center again.
            this.editor.textAlignIndex = 1;
            this.editor.textEditor.setGravity(Gravity.CENTER);
            this.editor.ivTextAlign.setImageResource(R.drawable.cp_button_text_dialog_3);
        }
    }
}
