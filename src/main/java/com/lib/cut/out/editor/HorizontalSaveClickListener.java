package com.lib.cut.out.editor;

import android.view.View;
import android.widget.Toast;

/**
 * Save button handler for the horizontal editor. A null capture shows a retry toast and starts no
 * save task.
 */
class HorizontalSaveClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Horizontal editor;

    HorizontalSaveClickListener(Cut_Out_Act_Edit_Horizontal editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // Any exception from the capture or the task start is caught and shown as a failed save, so a
        // tap never crashes the screen.
        try {
            if (this.editor.captureCropLayout() != null) {
                this.editor.startSaveTask(this.editor.captureCropLayout());
            } else {
                Toast.makeText(this.editor.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.editor.getApplicationContext(), "Saving Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
