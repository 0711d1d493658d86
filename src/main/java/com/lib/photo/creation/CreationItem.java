package com.lib.photo.creation;

/** One saved picture of a grid: its label (when it was saved) and its file. */
public class CreationItem {
    final String label;
    private final String path;

    public CreationItem(String label, String path) {
        this.label = label;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
