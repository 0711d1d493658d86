/*
 * Switches the horizontal text dialog to its font tab. The font icon is highlighted, the others
 * are reset, the keyboard is closed, and textFontGrid is shown with a new FontAdapter built from
 * the activity's fontPaths.
 */
package com.lib.cut.out.editor;

import android.graphics.Color;
import android.view.View;

import com.velledor.photocutpasteplus.R;

class HorizontalTextFontTabListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Horizontal activity;

    HorizontalTextFontTabListener(final Cut_Out_Act_Edit_Horizontal horizontal) {
        this.activity = horizontal;
    }

    public void onClick(final View view) {
        this.activity.textKeyboardIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.activity.textFontIcon.setBackgroundColor(Color.BLACK);
        this.activity.textColorIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.activity.textBackgroundIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.activity.textAlignIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.activity.textSaveIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        Cut_Out_Act_Edit_Horizontal.hideKeyboard(this.activity, this.activity.textEditor);
        // Only textFontGrid is shown. The other grid and the style views are GONE.
        this.activity.textFontGrid.setVisibility(View.VISIBLE);
        this.activity.textColorGrid.setVisibility(View.GONE);
        this.activity.textStyleGrid.setVisibility(View.GONE);
        this.activity.textStyleLayout.setVisibility(View.GONE);
        // The colour and style tabs both read CutOutAssets.TextStyleList, but this grid lists
        // fontPaths and uses the cut_out_act_item_6 layout. The adapter is rebuilt on each click
        // and kept in fontAdapter.
        this.activity.fontAdapter = new FontAdapter(this.activity, R.layout.cut_out_act_item_6, this.activity.fontPaths, this.activity);
        this.activity.textFontGrid.setAdapter(this.activity.fontAdapter);
    }
}
