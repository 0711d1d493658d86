package com.lib.cut.out.editor;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lib.photo.sticker.view.SelectionCounter;

class TextDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final Cut_Out_Act_Edit_Vertical editor;

    TextDoubleTapListener(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // The delete confirmation appears only while SelectionCounter.count is above zero.
        if (SelectionCounter.count > 0) {
            android.support.v7.a.af alertBuilder = new android.support.v7.a.af(this.editor);
            alertBuilder.b("Are you sure want to Delete ?");
            alertBuilder.a(true);
            alertBuilder.a("Yes", new DeleteConfirmListener(this));
            alertBuilder.b("No", new DeleteCancelListener(this));
            alertBuilder.b().show();
        }
        // Always returns true, so a double tap counts as handled even when no dialog appears.
        return true;
    }
}
