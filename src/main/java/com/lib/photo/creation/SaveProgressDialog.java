package com.lib.photo.creation;

import android.app.ProgressDialog;
import android.content.Context;

/** The progress dialog shown while a creation is saved. */
public class SaveProgressDialog extends ProgressDialog {
    public SaveProgressDialog(Context context) {
        super(context);
        setCancelable(false);
    }
}
