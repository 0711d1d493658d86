package com.lib.cut.out.editor;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Applies the picked colour as the text background and keeps it in textBackgroundColor for the
 * opacity bar.
 */
class BackgroundColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final Cut_Out_Act_Edit_Horizontal editor;

    BackgroundColorPickListener(Cut_Out_Act_Edit_Horizontal editor) {
        this.editor = editor;
    }

    @Override
    public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
        this.editor.textBackgroundColor = color;
        this.editor.textEditor.setBackgroundColor(color);
    }
}
