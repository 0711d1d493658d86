/*
 * Sets the horizontal editor's cropImageView background to the fixed drawable
 * big_editor_horizontal_2 on a tap, replacing any earlier background.
 */
package com.lib.cut.out.editor;

import android.view.View;

import com.velledor.photocutpasteplus.R;

class Background2ClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Horizontal editor;

    Background2ClickListener(Cut_Out_Act_Edit_Horizontal editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        this.editor.cropImageView.setBackgroundResource(R.drawable.big_editor_horizontal_2);
    }
}
