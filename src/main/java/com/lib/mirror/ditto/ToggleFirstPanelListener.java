package com.lib.mirror.ditto;

import android.view.View;

class ToggleFirstPanelListener implements View.OnClickListener {
    final Cut_Out_Act_Mirror_Ditto activity;

    ToggleFirstPanelListener(final Cut_Out_Act_Mirror_Ditto ditto) {
        this.activity = ditto;
    }

    public void onClick(final View view) {
        // The other panel is hidden first, so at most one panel shows. A GONE panel becomes
        // INVISIBLE (4), not visible.
        this.activity.hscEchoView.setVisibility(4);
        if (this.activity.hscCropImage.getVisibility() == 4) {
            this.activity.hscCropImage.setVisibility(0);
            return;
        }
        this.activity.hscCropImage.setVisibility(4);
    }
}
