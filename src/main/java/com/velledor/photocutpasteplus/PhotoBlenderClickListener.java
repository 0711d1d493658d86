/*
 * Starts Cut_Out_Act_Photo_Blender from Cut_Out_Act_Slash when the storage permission check
 * passes.
 */
package com.velledor.photocutpasteplus;

import android.content.Intent;
import android.view.View;

import com.lib.photo.blender.Cut_Out_Act_Photo_Blender;

class PhotoBlenderClickListener implements View.OnClickListener {
    final Cut_Out_Act_Slash activity;

    PhotoBlenderClickListener(Cut_Out_Act_Slash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.checkStoragePermission()) {
                Intent intent = new Intent(activity, Cut_Out_Act_Photo_Blender.class);
                // Unlike the mirror launchers, this one does not finish Cut_Out_Act_Slash, so Back
                // returns to it. Exceptions are swallowed.
                activity.startActivity(intent);
            }
        } catch (Exception ignored) {
        }
    }
}
