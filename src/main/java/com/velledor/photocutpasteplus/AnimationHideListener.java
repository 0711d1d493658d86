/*
 * Hides the buttons layout of Cut_Out_Act_Smooth once the animation this listener is attached to
 * ends. Start and repeat events do nothing.
 */
package com.velledor.photocutpasteplus;

import android.view.View;
import android.view.animation.Animation;

class AnimationHideListener implements Animation.AnimationListener {
    final Cut_Out_Act_Smooth activity;

    AnimationHideListener(Cut_Out_Act_Smooth activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the layout also gives up its space.
        activity.buttonsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
