/*
 * Handles a click on Cut_Out_Act_Slash by opening the album picker, but only after the activity's
 * storage permission check passes.
 */
package com.velledor.photocutpasteplus;

import android.view.View;

class AlbumClickListener implements View.OnClickListener {
    final Cut_Out_Act_Slash activity;

    AlbumClickListener(Cut_Out_Act_Slash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception from the check or the picker is swallowed, so a failed tap shows nothing.
        try {
            if (activity.checkStoragePermission()) {
                activity.takeImageFromAlbum(v);
            }
        } catch (Exception ignored) {
        }
    }
}
