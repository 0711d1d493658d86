package com.lib.mirror.ditto;

import android.view.View;

class FlipMatrixListener implements View.OnClickListener {
    final Cut_Out_Act_Mirror_Ditto activity;

    FlipMatrixListener(final Cut_Out_Act_Mirror_Ditto ditto) {
        this.activity = ditto;
    }

    public void onClick(final View view) {
        // Both matrices are flipped before updateMirror, so the mirror redraws once with both
        // changes.
        this.activity.firstMatrix = this.activity.flip(this.activity.firstMatrix);
        this.activity.secondMatrix = this.activity.flip(this.activity.secondMatrix);
        this.activity.updateMirror();
    }
}
