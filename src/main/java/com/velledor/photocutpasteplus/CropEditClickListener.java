/*
 * Starts Cut_Out_Act_Save_Crop from Cut_Out_Act_Slash with crop_type set to edit, but only when
 * the storage permission check passes.
 */
package com.velledor.photocutpasteplus;

import android.content.Intent;
import android.view.View;

import com.lib.photo.creation.Cut_Out_Act_Save_Crop;

class CropEditClickListener implements View.OnClickListener {
    final Cut_Out_Act_Slash activity;

    CropEditClickListener(Cut_Out_Act_Slash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Exceptions are swallowed, so on failure nothing starts and no message is shown.
        try {
            if (activity.checkStoragePermission()) {
                Intent intent = new Intent(activity, Cut_Out_Act_Save_Crop.class);
                intent.putExtra("crop_type", "edit");
                activity.startActivity(intent);
                // Finishing the launcher takes it off the back stack, so Back from the started
                // screen does not return here.
                activity.finish();
            }
        } catch (Exception ignored) {
        }
    }
}
