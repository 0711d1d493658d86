package com.velledor.photocutpasteplus;

class TutorialActionListener extends EditActionListener {

    TutorialActionListener(Cut_Out_Act_Erase activity) {
        super(activity);
    }

    /** A used mode moves the guided tutorial on. */
    @Override
    void onAction(int mode) {
        activity.setValueOnUi(mode);
    }
}
