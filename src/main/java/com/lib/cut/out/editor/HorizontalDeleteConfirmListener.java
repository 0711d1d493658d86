/*
 * Positive-button handler for the delete prompt: it reaches the canvas through the
 * DeleteOnDoubleTapListener's activity and deletes the selected item.
 */
package com.lib.cut.out.editor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.widget.Toast;

class HorizontalDeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteOnDoubleTapListener detector;
    
    HorizontalDeleteConfirmListener(final DeleteOnDoubleTapListener detector) {
        this.detector = detector;
    }
    
    @SuppressLint({ "InlinedApi" })
    public void onClick(final DialogInterface dialogInterface, final int which) {
        // Any exception from deleteSelected is caught and shown as a retry message.
        try {
            // The detector's activity and its cropCanvasView must already be set when the button
            // is pressed.
            this.detector.activity.cropCanvasView.deleteSelected();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this.detector.activity, "Please try again...", Toast.LENGTH_SHORT).show();
        }
    }
}
