/*
 * Handles the portrait choice of the editor chooser dialog. If the storage check on
 * Cut_Out_Act_Slash passes, it closes the dialog and starts Cut_Out_Act_Edit_Vertical.
 */
package com.velledor.photocutpasteplus;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lib.cut.out.editor.Cut_Out_Act_Edit_Vertical;

class VerticalEditorClickListener implements View.OnClickListener {
    final EditorChooserClickListener owner;
    private final Dialog dialog;

    VerticalEditorClickListener(EditorChooserClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // If the check fails, the dialog stays open and nothing starts. Cut_Out_Act_Slash is never
        // finished here, so Back returns to it.
        if (owner.activity.checkStoragePermission()) {
            dialog.cancel();
            Intent intent = new Intent(owner.activity, Cut_Out_Act_Edit_Vertical.class);
            owner.activity.startActivity(intent);
        }
    }
}
