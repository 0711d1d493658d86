package com.lib.mirror.ditto;

import android.view.View;

class FlipMatrixListener implements View.OnClickListener {
    final Cut_Out_Act_Mirror_Ditto activity;

    FlipMatrixListener(final Cut_Out_Act_Mirror_Ditto ditto) {
        this.activity = ditto;
    }

    public void onClick(final View view) {
        // Both bitmaps are flipped before updateMirrorImages, so the mirror redraws once with both
        // changes.
        this.activity.bmFinal = this.activity.FlipMatrix(this.activity.bmFinal);
        this.activity.bmFlipped = this.activity.FlipMatrix(this.activity.bmFlipped);
        this.activity.updateMirrorImages();
    }
}
