/*
 * Starts Cut_Out_Act_Mirror_Echo from Cut_Out_Act_Slash after the storage permission check passes,
 * then finishes the launching screen.
 */
package com.velledor.photocutpasteplus;

import android.content.Intent;
import android.view.View;

import com.lib.mirror.echo.Cut_Out_Act_Mirror_Echo;

class MirrorEchoClickListener implements View.OnClickListener {
    final Cut_Out_Act_Slash activity;

    MirrorEchoClickListener(Cut_Out_Act_Slash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception is swallowed, so a failed launch leaves the user on the current screen
        // with no message.
        try {
            if (activity.checkStoragePermission()) {
                Intent intent = new Intent(activity, Cut_Out_Act_Mirror_Echo.class);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (Exception ignored) {
        }
    }
}
