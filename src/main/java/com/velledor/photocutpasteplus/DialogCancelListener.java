/*
 * Handles a dialog button by cancelling that dialog, whichever button was pressed, without
 * touching the activity.
 */
package com.velledor.photocutpasteplus;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final Cut_Out_Act_Smooth activity;

    DialogCancelListener(Cut_Out_Act_Smooth activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
