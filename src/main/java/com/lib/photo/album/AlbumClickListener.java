/*
 * Handles taps in the album list: once albums are loaded, it highlights the tapped album and fills
 * the photo grid with that album's photos.
 */
package com.lib.photo.album;

import android.view.View;
import android.widget.AdapterView;

class AlbumClickListener
implements AdapterView.OnItemClickListener
{

    final AlbumView albumView;

    AlbumClickListener(AlbumView albumView)
    {
        this.albumView = albumView;
    }

    public void onItemClick(
	    AdapterView parent,
	    View view,
        int index,
        long id)
    {
        if (albumView.albumsReady)
        {
            // Cleared first, so the row redraws caused by selectAlbum skip cover reloads until
            // AlbumScrollListener sets the flag again.
            albumView.scrollIdle = false;
            albumView.selectAlbum(index);
            albumView.loadPhotos(albumView.albums.get(index).bucketId);
        }
    }
}
