/*
 * Handles the confirm button of the save dialog on Cut_Out_Act_Smooth. It starts an asynchronous
 * save of the static capturedBitmap, or asks the user to build a collage first when there is none.
 */
package com.velledor.photocutpasteplus;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.widget.Toast;

class SaveDialogConfirmListener implements DialogInterface.OnClickListener {
    final Cut_Out_Act_Smooth activity;

    SaveDialogConfirmListener(Cut_Out_Act_Smooth activity) {
        this.activity = activity;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The dialog is cancelled only after the save starts. When capturedBitmap is null, the
            // dialog stays open behind the toast. Exceptions are swallowed.
            if (Cut_Out_Act_Smooth.capturedBitmap != null) {
                activity.saveBitmapAsync(Cut_Out_Act_Smooth.capturedBitmap);
                dialog.cancel();
            } else {
                Toast.makeText(activity, "Please Add photo and create collage !!!", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignored) {
        }
    }
}
