/*
 * Leaves Cut_Out_Act_Ads_Exit for Cut_Out_Act_Slash and finishes the current screen.
 */
package com.velledor.photocutpasteplus;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final Cut_Out_Act_Ads_Exit activity;

    HomeClickListener(Cut_Out_Act_Ads_Exit activity) {
        this.activity = activity;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, Cut_Out_Act_Slash.class);
        // setFlags replaces any flags set earlier, and addFlags then adds CLEAR_TOP, so activities
        // above an existing Cut_Out_Act_Slash in the task are removed.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        activity.finish();
    }
}
