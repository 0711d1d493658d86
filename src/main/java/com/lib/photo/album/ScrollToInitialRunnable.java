/*
 * Smoothly scrolls the album list to the album index fixed at construction; selectCameraAlbum
 * posts it when the first album is picked.
 */
package com.lib.photo.album;

class ScrollToInitialRunnable
implements Runnable
{

    final AlbumView albumView;

    private final int selectedAlbum;

    ScrollToInitialRunnable(AlbumView albumView, int selectedAlbum)
    {
        this.albumView = albumView;
        this.selectedAlbum = selectedAlbum;
    }

    public void run()
    {
        albumView.albumList.smoothScrollToPosition(selectedAlbum);
    }
}
