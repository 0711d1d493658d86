/*
 * Accepts a file only when its lowercased name ends in .png, so PHOTO.PNG and a.png pass while
 * a.jpg does not.
 */
package com.lib.cut.out.editor;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FilenameFilter;

class VerticalPngFileFilter implements FilenameFilter {
    final Cut_Out_Act_Edit_Vertical editor;

    VerticalPngFileFilter(Cut_Out_Act_Edit_Vertical editor) {
        this.editor = editor;
    }

    @Override
    @SuppressLint({"DefaultLocale"})
    public boolean accept(File dir, String filename) {
        return filename.toLowerCase().endsWith(".png");
    }
}
