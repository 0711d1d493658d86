/*
 * Asks for confirmation before a delete when the user double-taps, but only while
 * SelectionCounter.count is above zero. The Yes button is handled by
 * HorizontalDeleteConfirmListener and the No button by HorizontalDeleteCancelListener, and each
 * receives this listener.
 */
package com.lib.cut.out.editor;

import android.app.AlertDialog;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lib.photo.sticker.view.SelectionCounter;

class DeleteOnDoubleTapListener extends GestureDetector. SimpleOnGestureListener
{
    final Cut_Out_Act_Edit_Horizontal activity;
    
    DeleteOnDoubleTapListener(final Cut_Out_Act_Edit_Horizontal horizontal) {
        this.activity = horizontal;
    }
    
    public boolean onDoubleTap(final MotionEvent motionEvent) {
        if (SelectionCounter.count > 0) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage("Are you sure want to Delete ?");
            builder.setCancelable(true);
            builder.setPositiveButton("Yes", new HorizontalDeleteConfirmListener(this));
            builder.setNegativeButton("No", new HorizontalDeleteCancelListener(this));
            builder.create().show();
        }
        // Returns true even when no dialog is shown, so every double tap counts as handled.
        return true;
    }
}
