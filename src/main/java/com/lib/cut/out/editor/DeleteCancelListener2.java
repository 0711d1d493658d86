package com.lib.cut.out.editor;

import android.content.DialogInterface;

class DeleteCancelListener2 implements DialogInterface.OnClickListener {
    final DeleteOnDoubleTapListener detector;

    DeleteCancelListener2(final DeleteOnDoubleTapListener detector) {
        this.detector = detector;
    }

    public void onClick(final DialogInterface dialogInterface, final int n) {
        // Only closes the dialog. The selection stays untouched.
        dialogInterface.cancel();
    }
}
