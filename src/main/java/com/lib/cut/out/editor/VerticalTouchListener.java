/*
 * Forwards every touch on its view to the editor's gestureDetector and returns its answer; a false
 * answer on a down event stops the rest of that gesture reaching here.
 */
package com.lib.cut.out.editor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class VerticalTouchListener implements View.OnTouchListener {
    final Cut_Out_Act_Edit_Vertical editor;

    VerticalTouchListener(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return this.editor.gestureDetector.onTouchEvent(event);
    }
}
