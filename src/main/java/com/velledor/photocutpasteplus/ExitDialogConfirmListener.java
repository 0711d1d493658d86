package com.velledor.photocutpasteplus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ExitDialogConfirmListener implements DialogInterface.OnClickListener {
    final Cut_Out_Act_Smooth activity;

    ExitDialogConfirmListener(Cut_Out_Act_Smooth activity) {
        this.activity = activity;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The dialog closes first. This screen is finished after the start screen launches, so
            // Back does not return here, and errors are ignored. The eraser below closes on the
            // result.
            dialog.cancel();
            Intent i = new Intent(activity, Cut_Out_Act_Slash.class);
            activity.startActivity(i);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } catch (Exception ignored) {
        }
    }
}
