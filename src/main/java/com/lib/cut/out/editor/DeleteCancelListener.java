/*
 * Handles the No button of the delete prompt from VerticalDoubleTapListener by cancelling the
 * dialog, so the selection stays.
 */
package com.lib.cut.out.editor;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final VerticalDoubleTapListener listener;

    DeleteCancelListener(VerticalDoubleTapListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
