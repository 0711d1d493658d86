/*
 * Switches the horizontal text dialog to its style tab. The tab's icon is highlighted in solid
 * black and the other five icons get the normal button background. The keyboard is closed, and the
 * style grid receives a fresh StickerAdapter over CutOutAssets.TextStyleList.
 */
package com.lib.cut.out.editor;

import android.graphics.Color;
import android.view.View;

import com.velledor.photocutpasteplus.CutOutAssets;
import com.velledor.photocutpasteplus.R;

class HorizontalTextBackgroundTabListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Horizontal activity;

    HorizontalTextBackgroundTabListener(final Cut_Out_Act_Edit_Horizontal horizontal) {
        this.activity = horizontal;
    }

    public void onClick(final View view) {
        this.activity.textKeyboardIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.activity.textFontIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.activity.textColorIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.activity.textBackgroundIcon.setBackgroundColor(Color.BLACK);
        this.activity.textAlignIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.activity.textSaveIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        // Closes any keyboard that the keyboard tab left open, before the grid is shown.
        Cut_Out_Act_Edit_Horizontal.hideKeyboard(this.activity, this.activity.textEditor);
        // Only the style grid and its layout become visible; the font and colour grids are GONE.
        this.activity.textFontGrid.setVisibility(View.GONE);
        this.activity.textColorGrid.setVisibility(View.GONE);
        this.activity.textStyleGrid.setVisibility(View.VISIBLE);
        this.activity.textStyleLayout.setVisibility(View.VISIBLE);
        // A new adapter is built on every click and stored in backgroundAdapter, replacing the
        // previous one. The activity is passed both as the context and as the last argument.
        this.activity.backgroundAdapter = new StickerAdapter(this.activity, R.layout.cut_out_act_item_5, CutOutAssets.TextStyleList, this.activity);
        this.activity.textStyleGrid.setAdapter(this.activity.backgroundAdapter);
    }
}
