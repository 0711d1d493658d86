/*
 * Comparator that sorts saved files newest first.
 */
package com.lib.cut.out.editor;

import android.content.Context;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first (by last-modified time).
 */
public class FileSortComparator implements Comparator<File> {

    public FileSortComparator(Context context) {
    }

    @Override
    public int compare(File first, File second) {
        // The arguments are swapped for descending order: first at 2000 and second at 1000 gives
        // -1, so the newer file comes first.
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
