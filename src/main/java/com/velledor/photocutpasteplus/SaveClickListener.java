/*
 * Starts Cut_Out_Act_Save from Cut_Out_Act_Slash after the storage check passes, then asks the
 * activity to show an interstitial.
 */
package com.velledor.photocutpasteplus;

import android.content.Intent;
import android.view.View;

import com.lib.photo.creation.Cut_Out_Act_Save;

class SaveClickListener implements View.OnClickListener {
    final Cut_Out_Act_Slash activity;

    SaveClickListener(Cut_Out_Act_Slash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.checkStoragePermission()) {
                Intent intent = new Intent(activity, Cut_Out_Act_Save.class);
                // Cut_Out_Act_Slash is not finished here, so Back returns to it. Exceptions are
                // swallowed.
                activity.startActivity(intent);
                activity.showInterstitial();
            }
        } catch (Exception ignored) {
        }
    }
}
