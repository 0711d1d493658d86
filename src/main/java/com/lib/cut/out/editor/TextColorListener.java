/*
 * Receives the vertical editor's AmbilWarna color picker result and, on OK, sets the chosen color
 * on textEditor's text. Cancel leaves it unchanged.
 */
package com.lib.cut.out.editor;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final Cut_Out_Act_Edit_Vertical editor;

    TextColorListener(Cut_Out_Act_Edit_Vertical editor) {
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
