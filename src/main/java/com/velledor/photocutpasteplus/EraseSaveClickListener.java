package com.velledor.photocutpasteplus;

import android.view.View;

class EraseSaveClickListener implements View.OnClickListener {
    final Cut_Out_Act_Erase activity;

    EraseSaveClickListener(Cut_Out_Act_Erase activity) {
        this.activity = activity;
    }

    /** Saving goes behind the progress dialog; its dismiss listener calls saveResult. */
    @Override
    public void onClick(View v) {
        activity.showProgress();
    }
}
