/*
 * Sets the vertical editor's ivCropImage background to big_editor_vertical_9 on tap, replacing any
 * earlier choice; its sibling listeners differ only in that drawable.
 */
package com.lib.cut.out.editor;

import android.view.View;

import com.velledor.photocutpasteplus.R;

class VerticalBackgroundNineClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Vertical editor;

    VerticalBackgroundNineClickListener(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        this.editor.ivCropImage.setBackgroundResource(R.drawable.big_editor_vertical_9);
    }
}
