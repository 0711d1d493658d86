package com.velledor.photocutpasteplus;

/** Hears each edit EraseView completes; outside the tutorial nothing follows from it. */
class EditActionListener {
    final Cut_Out_Act_Erase activity;

    EditActionListener(Cut_Out_Act_Erase activity) {
        this.activity = activity;
    }

    /** mode is the EraseView mode of the completed edit; may be called from a worker thread. */
    void onAction(int mode) {
    }
}
