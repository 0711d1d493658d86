/*
 * Forwards every touch on its view to the horizontal editor's gestureDetector and returns that
 * detector's result as whether the event was consumed.
 */
package com.lib.cut.out.editor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class EditorTouchListener implements View.OnTouchListener {
    final Cut_Out_Act_Edit_Horizontal editor;

    EditorTouchListener(Cut_Out_Act_Edit_Horizontal editor) {
        this.editor = editor;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent event) {
        return this.editor.gestureDetector.onTouchEvent(event);
    }
}
