/*
 * Finishes text entry in the vertical editor. Empty text is refused with a toast. Otherwise the
 * field is frozen, Save is marked as the active tab and the keyboard is hidden. textEditor is then
 * rendered to a bitmap and handed to cropView as a new drawable, and the text dialog is dismissed.
 */
package com.lib.cut.out.editor;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import com.velledor.photocutpasteplus.R;

class TextDoneClickListener implements View.OnClickListener {
    final Cut_Out_Act_Edit_Vertical editor;

    TextDoneClickListener(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // Only length zero is refused; text made only of spaces passes and gets captured.
        if (this.editor.textEditor.getText().toString().length() == 0) {
            Toast.makeText(this.editor, "Please Add Text", Toast.LENGTH_SHORT).show();
            return;
        }
        // Making the field unfocusable and clearing focus stops further typing into it.
        this.editor.textEditor.setFocusableInTouchMode(false);
        this.editor.textEditor.setFocusable(false);
        this.editor.textEditor.clearFocus();
        // All tab buttons return to the default background, and Save gets black to mark it
        // active.
        this.editor.ivTxtKeyboard.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.editor.ivTxtFont.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.editor.ivTxtColor.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.editor.ivTextColorBackground.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.editor.ivTextAlign.setBackgroundResource(R.drawable.cp_button_text_dialog_11);
        this.editor.ivTextSave.setBackgroundColor(Color.BLACK);
        Cut_Out_Act_Edit_Vertical.hideKeyboard(this.editor, this.editor.textEditor);
        // The capture happens after focus is cleared and the keyboard is hidden, using the field's
        // current settings.
        BitmapDrawable ob = new BitmapDrawable(this.editor.getResources(), Cut_Out_Act_Edit_Vertical.captureView(this.editor.textEditor));
        this.editor.cropView.setCropDrawable(this.editor.getApplicationContext(), ob);
        this.editor.textDialog.dismiss();
    }
}
