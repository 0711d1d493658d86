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
            // A null bitmap shows a retry toast instead of saving. An IllegalStateException from
            // starting the save task is only logged, and any other exception is swallowed without
            // feedback.
            if (this.activity.doDrawView() != null) {
                try {
                    this.activity.CallSaveTask(this.activity.doDrawView());
                }
                catch (IllegalStateException ex) {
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
