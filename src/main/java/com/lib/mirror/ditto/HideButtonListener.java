package com.lib.mirror.ditto;

import android.view.View;
import android.widget.ImageButton;

class HideButtonListener implements View.OnClickListener {
    final Cut_Out_Act_Mirror_Ditto activity;
    final ImageButton button;

    HideButtonListener(final Cut_Out_Act_Mirror_Ditto ditto, final ImageButton imageButton) {
        this.activity = ditto;
        this.button = imageButton;
    }

    public void onClick(final View view) {
        // Hides the captured button, not the clicked view. INVISIBLE keeps its layout space.
        this.button.setVisibility(View.INVISIBLE);
    }
}
