/*
 * Starts the save when the progress dialog closes, but only after SaveProcessTask set processing
 * before dismissing it; any other dismissal does nothing.
 */
package com.velledor.photocutpasteplus;

import android.content.DialogInterface;

class SaveDismissListener implements DialogInterface.OnDismissListener {
    final Cut_Out_Act_Erase activity;

    SaveDismissListener(Cut_Out_Act_Erase activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.processing) {
            // The flag is cleared before saving, so a later dismissal cannot start a second save.
            activity.processing = false;
            activity.saveResult();
        }
    }
}
