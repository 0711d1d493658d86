package com.velledor.photocutpasteplus;

class EraseHelpListener {
    final Cut_Out_Act_Erase activity;

    EraseHelpListener(Cut_Out_Act_Erase activity) {
        this.activity = activity;
    }

    /** A drag or pinch in zoom mode (mode 0) completes the tutorial's zoom step. */
    void onZoomUsed() {
        activity.setValueOnUi(0);
    }
}
