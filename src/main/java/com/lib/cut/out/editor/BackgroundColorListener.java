/*
 * Receives the vertical editor's AmbilWarna color picker result. On OK the color is both stored in
 * textBackgroundColor and painted behind textEditor. Cancel changes nothing.
 */
package com.lib.cut.out.editor;

import yuku.ambilwarna.AmbilWarnaDialog;

class BackgroundColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final Cut_Out_Act_Edit_Vertical editor;

    BackgroundColorListener(Cut_Out_Act_Edit_Vertical editor) {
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
