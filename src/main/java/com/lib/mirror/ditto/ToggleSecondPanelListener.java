package com.lib.mirror.ditto;

import android.view.View;

class ToggleSecondPanelListener implements View.OnClickListener {
    final Cut_Out_Act_Mirror_Ditto activity;

    ToggleSecondPanelListener(final Cut_Out_Act_Mirror_Ditto ditto) {
        this.activity = ditto;
    }

    public void onClick(final View view) {
        // The other panel is hidden first, so at most one panel shows. A GONE panel becomes
        // INVISIBLE (4), not visible.
        this.activity.hscCropImage.setVisibility(4);
        if (this.activity.hscEchoView.getVisibility() == 4) {
            this.activity.hscEchoView.setVisibility(0);
            return;
        }
        this.activity.hscEchoView.setVisibility(4);
    }
}
