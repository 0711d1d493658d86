/*
 * Moves the text alignment of the horizontal text dialog one step per click. The step is stored in
 * the activity's textAlignIndex: 1 is center, 2 is left and 3 is right. textEditor's gravity and
 * the align icon image are updated to match. The align icon is also highlighted in black while the
 * other icons are reset.
 */
package com.lib.cut.out.editor;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.velledor.photocutpasteplus.R;

class TextAlignToggleListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Horizontal activity;

    TextAlignToggleListener(final Cut_Out_Act_Edit_Horizontal horizontal) {
        this.activity = horizontal;
    }

    public void onClick(final View view) {
        this.activity.textKeyboardIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.activity.textFontIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.activity.textColorIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.activity.textBackgroundIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.activity.textAlignIcon.setBackgroundColor(Color.BLACK);
        this.activity.textSaveIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        // cycles the alignment: center -> left -> right -> center
        if (this.activity.textAlignIndex == 1) {
            this.activity.textAlignIndex = 2;
            this.activity.textEditor.setGravity(Gravity.LEFT);
            this.activity.textAlignIcon.setImageResource(R.drawable.cp_button_text_dialog_5);
            return;
        } else if (this.activity.textAlignIndex == 2) {
            this.activity.textAlignIndex = 3;
            this.activity.textEditor.setGravity(Gravity.RIGHT);
            this.activity.textAlignIcon.setImageResource(R.drawable.cp_button_text_dialog_4);
            return;
        } else {
            // Any index other than 1, 2 or 3 leaves the gravity, icon and index unchanged, so only
            // the highlight above takes effect. Example: index 2 becomes 3, with right gravity and
            // icon cp_button_text_dialog_4.
            if (this.activity.textAlignIndex == 3) {
                this.activity.textAlignIndex = 1;
                this.activity.textEditor.setGravity(Gravity.CENTER);
                this.activity.textAlignIcon.setImageResource(R.drawable.cp_button_text_dialog_3);
            }
            return;
        }
    }
}
