/*
 * Accepts directory entries whose name ends in .png in any letter case, so ".PNG" and ".Png" pass
 * as well.
 */
package com.lib.cut.out.editor;

import android.annotation.SuppressLint;

import java.io.File;
import java.io.FilenameFilter;

class PngFileFilter implements FilenameFilter {
    final Cut_Out_Act_Edit_Horizontal editor;

    PngFileFilter(Cut_Out_Act_Edit_Horizontal editor) {
        this.editor = editor;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public boolean accept(File dir, String name) {
        return name.toLowerCase().endsWith(".png");
    }
}
