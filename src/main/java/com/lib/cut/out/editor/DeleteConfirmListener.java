package com.lib.cut.out.editor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * On confirmation, deletes the selected item of the editor's cropView.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final VerticalDoubleTapListener listener;

    DeleteConfirmListener(VerticalDoubleTapListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(DialogInterface dialog, int which) {
        // Exceptions from deleteSelected() are caught and shown, so confirming never throws out of
        // this handler.
        try {
            this.listener.editor.cropView.deleteSelected();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.listener.editor, "Please try again...", Toast.LENGTH_SHORT).show();
        }
    }
}
