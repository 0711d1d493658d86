/*
 * Runs one redo step on the erase view, then closes the progress dialog that was shown for that
 * step.
 */
package com.velledor.photocutpasteplus;

import android.app.ProgressDialog;

class RedoTask implements Runnable {
    final Cut_Out_Act_Erase activity;
    private final ProgressDialog progressDialog;

    RedoTask(Cut_Out_Act_Erase activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        activity.editView.redo();
        // The dialog is dismissed only after redo returns, so it stays up for the whole step.
        progressDialog.dismiss();
    }
}
