package com.velledor.photocutpasteplus;

import android.app.ProgressDialog;

class SaveProcessTask implements Runnable {
    final Cut_Out_Act_Erase activity;
    private final ProgressDialog progressDialog;

    SaveProcessTask(Cut_Out_Act_Erase activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    /** The flag tells the dismiss listener that the dialog closed because the work is done. */
    @Override
    public void run() {
        activity.processing = true;
        progressDialog.dismiss();
    }
}
