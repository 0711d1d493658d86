/*
 * On each click, replaces the background of the horizontal editor's cropImageView with
 * big_editor_horizontal_9, leaving the view's own content as it is.
 */
package com.lib.cut.out.editor;

import android.view.View;

import com.velledor.photocutpasteplus.R;

class HorizontalBgOption9Listener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Horizontal activity;

    HorizontalBgOption9Listener(final Cut_Out_Act_Edit_Horizontal horizontal) {
        this.activity = horizontal;
    }

    public void onClick(final View view) {
        this.activity.cropImageView.setBackgroundResource(R.drawable.big_editor_horizontal_9);
    }
}
