/*
 * Turns a double tap in the vertical editor into a delete prompt. When SelectionCounter.count is
 * above zero, a cancelable dialog opens whose Yes runs DeleteConfirmListener and whose No runs
 * DeleteCancelListener.
 */
package com.lib.cut.out.editor;

import android.app.AlertDialog;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lib.photo.sticker.view.SelectionCounter;

class VerticalDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final Cut_Out_Act_Edit_Vertical editor;

    VerticalDoubleTapListener(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if (SelectionCounter.count > 0) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.editor);
            alertBuilder.setMessage("Are you sure want to Delete ?");
            alertBuilder.setCancelable(true);
            alertBuilder.setPositiveButton("Yes", new DeleteConfirmListener(this));
            alertBuilder.setNegativeButton("No", new DeleteCancelListener(this));
            alertBuilder.create().show();
        }
        // Returns true whether or not a dialog opened, so the double tap is always consumed.
        return true;
    }
}
