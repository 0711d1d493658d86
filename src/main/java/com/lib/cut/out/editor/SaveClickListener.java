/*
 * Starts an asynchronous save of the vertical editor's captured crop image, or shows a retry toast
 * when the capture returns null.
 */
package com.lib.cut.out.editor;

import android.view.View;
import android.widget.Toast;

class SaveClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Vertical editor;

    SaveClickListener(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        try {
            // The capture runs once for the null check and again for the bitmap actually saved, so
            // both calls must give a usable image.
            if (this.editor.captureCropImage() != null) {
                this.editor.saveBitmapAsync(this.editor.captureCropImage());
            } else {
                Toast.makeText(this.editor.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A failed capture or task start is shown as a failed save.
            e.printStackTrace();
            Toast.makeText(this.editor.getApplicationContext(), "Saving Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
