package com.lib.photo.album;

import android.graphics.Bitmap;
import android.view.View;

class AlbumImageListener extends com.a.a.b.f.c
{

    final AlbumAdapter adapter;

    AlbumImageListener(AlbumAdapter adapter)
    {
        this.adapter = adapter;
    }

    /**
     * Adds no behavior; the base callback handles the loaded image.
     */
    public void a(
	    String imageUri,
	    View view,
	    Bitmap loadedImage)
    {
        super.a(imageUri, view, loadedImage);
    }
}
