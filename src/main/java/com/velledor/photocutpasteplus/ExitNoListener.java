/*
 * Handles the exit prompt's negative button: it only closes the dialog, and the erase screen stays
 * open.
 */
package com.velledor.photocutpasteplus;

import android.content.DialogInterface;

class ExitNoListener implements DialogInterface.OnClickListener {
    final Cut_Out_Act_Erase activity;

    ExitNoListener(Cut_Out_Act_Erase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
