/*
 * Handles a dialog button on the ditto screen by cancelling that dialog. Cancelling also runs any
 * cancel listener the dialog has.
 */
package com.lib.mirror.ditto;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final Cut_Out_Act_Mirror_Ditto activity;

    DialogCancelListener(final Cut_Out_Act_Mirror_Ditto ditto) {
        this.activity = ditto;
    }

    public void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.cancel();
    }
}
