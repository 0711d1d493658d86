/*
 * Switches the horizontal text dialog to its colour tab. The colour icon turns solid black, the
 * other icons are reset, the keyboard is closed, and textColorGrid is shown with a fresh
 * FrameAdapter. The steps match the font and style tabs. Only the highlighted icon, the visible
 * grid and the attached adapter differ.
 */
package com.lib.cut.out.editor;

import android.graphics.Color;
import android.view.View;

import com.velledor.photocutpasteplus.CutOutAssets;
import com.velledor.photocutpasteplus.R;

class HorizontalTextColorTabListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Horizontal activity;

    HorizontalTextColorTabListener(final Cut_Out_Act_Edit_Horizontal horizontal) {
        this.activity = horizontal;
    }

    public void onClick(final View view) {
        this.activity.textKeyboardIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.activity.textFontIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        // A solid black background marks the selected tab. Every other icon is reset, so only one
        // icon looks selected.
        this.activity.textColorIcon.setBackgroundColor(Color.BLACK);
        this.activity.textBackgroundIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.activity.textAlignIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.activity.textSaveIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        // Closes any keyboard left open by the keyboard tab before the grid appears.
        Cut_Out_Act_Edit_Horizontal.hideKeyboard(this.activity, this.activity.textEditor);
        // Only textColorGrid is shown. The other grid and the style layout are GONE.
        this.activity.textFontGrid.setVisibility(View.GONE);
        this.activity.textColorGrid.setVisibility(View.VISIBLE);
        this.activity.textStyleGrid.setVisibility(View.GONE);
        this.activity.textStyleLayout.setVisibility(View.GONE);
        // A FrameAdapter over TextStyleList is rebuilt on each click and kept in colorAdapter.
        this.activity.colorAdapter = new FrameAdapter(this.activity, R.layout.cut_out_act_item_5, CutOutAssets.TextStyleList, this.activity);
        this.activity.textColorGrid.setAdapter(this.activity.colorAdapter);
    }
}
