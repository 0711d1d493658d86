package com.lib.cut.out.editor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    final DeleteOnDoubleTapListener detector;
    
    DeleteConfirmListener2(final DeleteOnDoubleTapListener detector) {
        this.detector = detector;
    }
    
    @SuppressLint({ "InlinedApi" })
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // Any exception from deleteSelected is swallowed, so a failed delete gives no message.
        try {
            this.detector.activity.cropCanvasView.deleteSelected();
        }
        catch (Exception ex) {}
    }
}
