/*
 * Loading listener attached to each album cover request; on completion it runs only the base
 * library behavior.
 */
package com.lib.photo.album;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AlbumImageListener extends SimpleImageLoadingListener
{

    final AlbumAdapter adapter;

    AlbumImageListener(AlbumAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void onLoadingComplete(
	    String imageUri,
	    View view,
	    Bitmap loadedImage)
    {
        super.onLoadingComplete(imageUri, view, loadedImage);
    }
}
