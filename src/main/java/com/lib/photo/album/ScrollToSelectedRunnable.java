/*
 * Smoothly scrolls the album list to the album index fixed at construction; selectAlbum queues it
 * after each selection.
 */
package com.lib.photo.album;

class ScrollToSelectedRunnable
implements Runnable
{

    final AlbumView albumView;

    private final int selectedAlbum;

    ScrollToSelectedRunnable(AlbumView albumView, int selectedAlbum)
    {
        this.albumView = albumView;
        this.selectedAlbum = selectedAlbum;
    }

    public void run()
    {
        albumView.albumList.smoothScrollToPosition(selectedAlbum);
    }
}
