/*
 * Turns the erase view's undo and redo counts into the look of the two buttons. A count above zero
 * gives white text, the active image and an enabled button; zero gives grey text, the off image
 * and a disabled button.
 */
package com.velledor.photocutpasteplus;

import android.graphics.Color;

class UndoRedoListener {
    final Cut_Out_Act_Erase activity;

    UndoRedoListener(Cut_Out_Act_Erase activity) {
        this.activity = activity;
    }

    /** Called by EraseView, also from worker threads, whenever its undo or redo steps change. */
    void onUndoRedo(int undoCount, int redoCount) {
        // Example: undoCount 0 gives GRAY, cp_erase_undo_off and false. The changes go through
        // setTextAndImageOnUi because callers may be on a worker thread.
        activity.setTextAndImageOnUi(activity.undoText, undoCount > 0 ? Color.WHITE : Color.GRAY, activity.undoButton,
                undoCount > 0 ? R.drawable.cp_erase_undo : R.drawable.cp_erase_undo_off, undoCount > 0);
        activity.setTextAndImageOnUi(activity.redoText, redoCount > 0 ? Color.WHITE : Color.GRAY, activity.redoButton,
                redoCount > 0 ? R.drawable.cp_erase_redo : R.drawable.cp_erase_redo_off, redoCount > 0);
    }
}
