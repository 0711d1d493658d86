/*
 * Handles a click by opening the save dialog of Cut_Out_Act_Smooth, the same action
 * ConfirmClickListener and RefreshClickListener take.
 */
package com.velledor.photocutpasteplus;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final Cut_Out_Act_Smooth activity;

    ClearClickListener(Cut_Out_Act_Smooth activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSaveDialog();
    }
}
