/*
 * Passes the file path of the tapped grid cell to AlbumView's PhotoSelectListener.
 */
package com.lib.photo.album;

import android.view.View;
import android.widget.AdapterView;

class PhotoClickListener
implements AdapterView.OnItemClickListener
{

    final AlbumView albumView;

    PhotoClickListener(AlbumView albumView)
    {
        this.albumView = albumView;
    }

    public void onItemClick(
	    AdapterView<?> parent,
	    View view,
        int selectedItem,
        long id)
    {
        // Indexes the current photoPaths, which is the list the grid adapter draws from.
        albumView.listener.onPhotoSelected(albumView.photoPaths.get(selectedItem));
    }
}
