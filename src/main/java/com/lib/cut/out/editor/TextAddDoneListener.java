/*
 * Finishes text entry in the horizontal editor. Empty text only shows a toast and keeps the dialog
 * open. Otherwise the editor loses focus and the keyboard is closed. textEditor is then drawn into
 * a bitmap, which is handed to cropCanvasView as a drawable before textDialog is dismissed.
 */
package com.lib.cut.out.editor;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import com.velledor.photocutpasteplus.R;

class TextAddDoneListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Horizontal activity;

    TextAddDoneListener(final Cut_Out_Act_Edit_Horizontal horizontal) {
        this.activity = horizontal;
    }

    public void onClick(final View view) {
        // Length zero is the only case refused: text made only of spaces passes and is rendered.
        if (this.activity.textEditor.getText().toString().length() == 0) {
            Toast.makeText(this.activity, "Please Add Text", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Focus is switched off and cleared, so the editor stops taking input once its text is
            // turned into an image.
            this.activity.textEditor.setFocusableInTouchMode(false);
            this.activity.textEditor.setFocusable(false);
            this.activity.textEditor.clearFocus();
            this.activity.textKeyboardIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
            this.activity.textFontIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
            this.activity.textColorIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
            this.activity.textBackgroundIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
            this.activity.textAlignIcon.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
            // Black is the highlight for the active tab. The other tabs get the normal background.
            this.activity.textSaveIcon.setBackgroundColor(Color.BLACK);
            Cut_Out_Act_Edit_Horizontal.hideKeyboard(this.activity, this.activity.textEditor);
            // The bitmap captures the editor as it is at this moment, so the gravity chosen with
            // the align tab becomes part of the placed image.
            final BitmapDrawable bitmapDrawable = new BitmapDrawable(this.activity.getResources(), Cut_Out_Act_Edit_Horizontal.createViewBitmap(this.activity.textEditor));
            this.activity.cropCanvasView.setCropDrawable(this.activity.getApplicationContext(), bitmapDrawable);
            this.activity.textDialog.dismiss();
            return;
        }
    }
}
