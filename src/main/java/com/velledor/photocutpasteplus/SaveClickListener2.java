package com.velledor.photocutpasteplus;

import android.view.View;

class SaveClickListener2 implements View.OnClickListener {
    final Cut_Out_Act_Erase activity;

    SaveClickListener2(Cut_Out_Act_Erase activity) {
        this.activity = activity;
    }

    /** Saving goes behind the progress dialog; its dismiss listener calls saveResult. */
    @Override
    public void onClick(View v) {
        activity.showProgress();
    }
}
