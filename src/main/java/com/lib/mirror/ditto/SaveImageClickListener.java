package com.lib.mirror.ditto;

import android.view.View;
import android.widget.Toast;

import java.io.FileNotFoundException;

class SaveImageClickListener implements View.OnClickListener {
    final Cut_Out_Act_Mirror_Ditto activity;

    SaveImageClickListener(final Cut_Out_Act_Mirror_Ditto ditto) {
        this.activity = ditto;
    }

    public void onClick(final View view) {
        try {
            // A null bitmap shows a retry toast instead of saving. A FileNotFoundException from
            // saveImage is only logged, and any other exception is swallowed without feedback.
            if (this.activity.getMirrorBitmap() != null) {
                try {
                    this.activity.saveImage(this.activity.getMirrorBitmap());
                }
                catch (FileNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
            else {
                Toast.makeText(this.activity.getApplicationContext(), "Please try again...", 0).show();
            }
        }
        catch (Exception ex2) {}
    }
}
