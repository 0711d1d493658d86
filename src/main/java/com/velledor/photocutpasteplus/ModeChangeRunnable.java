package com.velledor.photocutpasteplus;

import android.view.View;
import android.widget.ImageButton;

class ModeChangeRunnable implements Runnable {
    final Cut_Out_Act_Erase activity;
    private final int value;

    ModeChangeRunnable(Cut_Out_Act_Erase activity, int value) {
        this.activity = activity;
        this.value = value;
    }

    /**
     * value is the mode just used (0 zoom, 1 erase, 2 auto, 3 lasso, 4 restore). The tutorial goes
     * auto, erase, restore, lasso, zoom: a used mode enables the next one and shows its hint, and
     * zoom ends the tutorial.
     */
    @Override
    public void run() {
        if (!Cut_Out_Act_Erase.tutorialMode)
            return;
        switch (value) {
            case 2: next(activity.eraseButton, activity.rel_erase, activity.eraseBtnRel); break;
            case 1: next(activity.restoreButton, activity.rel_bw, activity.restoreBtnRel); break;
            // Extract's Inside and Outside choices also pulse until one is picked.
            case 4: next(activity.lassoButton, activity.rel_lasso, activity.lassoBtnRel, activity.insideCutLayout, activity.outsideCutLayout); break;
            case 3: next(activity.zoomButton, activity.rel_zoom, activity.zoomBtnRel); break;
            case 0: finishTutorial(); break;
        }
    }

    private void next(ImageButton button, View hint, View... pulse) {
        if (button.isEnabled())
            return;
        hideDesc();
        button.setEnabled(true);
        hint.setVisibility(View.VISIBLE);
        hint.startAnimation(activity.anim_scale);
        for (View view : pulse)
            view.startAnimation(activity.anim_scale);
    }

    private void finishTutorial() {
        Cut_Out_Act_Erase.tutorialMode = false;
        activity.prefs.edit().putBoolean("needForTut", false).commit();
        hideDesc();
        for (int id : new int[]{R.id.btn_back, R.id.auto_btn_lay1, R.id.erase_btn_lay1, R.id.restore_btn_lay1, R.id.lasso_btn_lay1, R.id.zoom_btn_lay1})
            activity.findViewById(id).setEnabled(true);
        activity.upBtnsLayout.setEnabled(true);
        activity.editView.setActionListener(new EditActionListener(activity));
    }

    private void hideDesc() {
        activity.rel_desc.clearAnimation();
        activity.rel_desc.setVisibility(View.GONE);
    }
}
