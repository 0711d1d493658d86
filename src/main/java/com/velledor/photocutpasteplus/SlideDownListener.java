/*
 * Reacts to the tool bar layout sliding out. Only the end event does anything: it takes the layout
 * off the screen.
 */
package com.velledor.photocutpasteplus;

import android.view.View;
import android.view.animation.Animation;

class SlideDownListener implements Animation.AnimationListener {
    final Cut_Out_Act_Erase activity;

    SlideDownListener(Cut_Out_Act_Erase activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The layout is hidden only at the end so the slide can be seen in full; GONE also frees
        // its space and stops it getting touches.
        activity.upBtnsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
