/*
 * Opens a dialog on Cut_Out_Act_Slash where the user picks a portrait or a landscape editor. Each
 * choice gets its own listener, and each listener is given this object and the dialog, so it can
 * reach the activity and close the dialog.
 */
package com.velledor.photocutpasteplus;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

class EditorChooserClickListener implements View.OnClickListener {
    final Cut_Out_Act_Slash activity;

    EditorChooserClickListener(Cut_Out_Act_Slash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click, so repeated taps open separate dialogs.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog);
        dialog.setContentView(R.layout.cut_out_dialog_select_frame_type);
        dialog.setTitle("Select Editor View :-");
        ImageView portrait = (ImageView) dialog.findViewById(R.id.selection_frame_p);
        ImageView landscape = (ImageView) dialog.findViewById(R.id.selection_frame_l);
        portrait.setOnClickListener(new VerticalEditorClickListener(this, dialog));
        landscape.setOnClickListener(new HorizontalEditorClickListener(this, dialog));
        dialog.show();
    }
}
