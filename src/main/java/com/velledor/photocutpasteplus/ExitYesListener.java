/*
 * Handles the exit prompt's positive button: it closes the dialog and leaves the erase screen for
 * the slash screen.
 */
package com.velledor.photocutpasteplus;

import android.content.DialogInterface;
import android.content.Intent;

class ExitYesListener implements DialogInterface.OnClickListener {
    final Cut_Out_Act_Erase activity;

    ExitYesListener(Cut_Out_Act_Erase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.startActivity(new Intent(activity, Cut_Out_Act_Slash.class));
        // Finishing the erase screen takes it off the back stack, so Back from the slash screen
        // does not come back to it.
        activity.finish();
    }
}
