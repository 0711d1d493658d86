/*
 * Drives panel visibility on Cut_Out_Act_Smooth around an animation: the buttons vanish when it
 * starts, and the smooth and color panels vanish when it ends.
 */
package com.velledor.photocutpasteplus;

import android.view.View;
import android.view.animation.Animation;

class PanelAnimationListener implements Animation.AnimationListener {
    final Cut_Out_Act_Smooth activity;

    PanelAnimationListener(Cut_Out_Act_Smooth activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.buttonsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding the panels at the end rather than the start lets the animation play while they
        // are still visible.
        activity.smoothLayout.setVisibility(View.GONE);
        activity.colorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
