package com.lib.cut.out.editor;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Applies the colour picked in the custom colour dialog to the text.
 */
class TextColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final Cut_Out_Act_Edit_Horizontal editor;

    TextColorPickListener(Cut_Out_Act_Edit_Horizontal editor) {
        this.editor = editor;
    }

    @Override
    public void onCancel(AmbilWarnaDialog ambilWarnaDialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog ambilWarnaDialog, int color) {
        this.editor.textEditor.setTextColor(color);
    }
}
