package com.lib.photo.creation;

import android.app.ProgressDialog;
import android.content.Context;

/** The progress dialog shown while a creation is saved. */
public class CreationHelper extends ProgressDialog {
    public CreationHelper(Context context) {
        super(context);
        setCancelable(false);
    }
}
