/*
 * Reacts to the tool bar layout sliding in. During the tutorial, the end of the slide replaces the
 * up-arrow hint with the instructions and the Auto hint, and enables the Auto button. Outside the
 * tutorial nothing happens.
 */
package com.velledor.photocutpasteplus;

import android.view.View;
import android.view.animation.Animation;

class SlideUpListener implements Animation.AnimationListener {
    final Cut_Out_Act_Erase activity;

    SlideUpListener(Cut_Out_Act_Erase activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /** In the tutorial, the opened tools lead to its first step: Auto. */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (Cut_Out_Act_Erase.tutorialMode) {
            // The arrow's animation is cleared before the arrow is hidden, so it does not keep
            // running.
            activity.rel_arrow_up.clearAnimation();
            activity.rel_arrow_up.setVisibility(View.GONE);
            activity.rel_instr.setVisibility(View.VISIBLE);
            activity.rel_auto.setVisibility(View.VISIBLE);
            // The hint and the button's layout both run anim_scale, which draws the eye to Auto.
            activity.rel_auto.startAnimation(activity.anim_scale);
            activity.autoBtnRel.startAnimation(activity.anim_scale);
            // Enabling Auto lets the user take the first step; ModeChangeRunnable then enables
            // each later step.
            activity.autoButton.setEnabled(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
