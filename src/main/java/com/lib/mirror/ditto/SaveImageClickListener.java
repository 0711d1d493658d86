package com.lib.mirror.ditto;

import android.view.View;
import android.widget.Toast;

class SaveImageClickListener implements View.OnClickListener {
    final Cut_Out_Act_Mirror_Ditto activity;

    SaveImageClickListener(final Cut_Out_Act_Mirror_Ditto ditto) {
        this.activity = ditto;
    }

    public void onClick(final View view) {
        try {
            // A null bitmap shows a retry toast instead of saving. An exception from the capture or
            // from starting the save task is logged and shown as a failed save.
            if (this.activity.doDrawView() != null) {
                try {
                    this.activity.saveImageAsync(this.activity.doDrawView());
                }
                catch (IllegalStateException ex) {
                    ex.printStackTrace();
                    Toast.makeText(this.activity.getApplicationContext(), "Saving Failed", Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(this.activity.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
            Toast.makeText(this.activity.getApplicationContext(), "Saving Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
