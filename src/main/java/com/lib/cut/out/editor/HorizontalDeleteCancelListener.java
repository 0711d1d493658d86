/*
 * Negative-button handler for the delete prompt. It stores the DeleteOnDoubleTapListener
 * reference, but onClick only cancels the dialog.
 */
package com.lib.cut.out.editor;

import android.content.DialogInterface;

class HorizontalDeleteCancelListener implements DialogInterface.OnClickListener {
    final DeleteOnDoubleTapListener detector;

    HorizontalDeleteCancelListener(final DeleteOnDoubleTapListener detector) {
        this.detector = detector;
    }

    public void onClick(final DialogInterface dialogInterface, final int which) {
        // Only closes the dialog. The selection stays untouched.
        dialogInterface.cancel();
    }
}
