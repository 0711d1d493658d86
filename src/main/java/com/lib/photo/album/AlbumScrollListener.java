/*
 * Re-enables cover loading in the album list whenever the list's scroll state changes.
 */
package com.lib.photo.album;

import android.widget.AbsListView;

class AlbumScrollListener
implements AbsListView.OnScrollListener
{

    final AlbumView albumView;

    AlbumScrollListener(AlbumView albumView)
    {
        this.albumView = albumView;
    }

    public void onScroll(
	    AbsListView view,
	    int firstVisibleItem,
	    int visibleItemCount,
	    int totalItemCount)
    {}

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // The flag is set for every state, scrolling and fling included, so it is false only
        // between an album tap and the next state change.
        albumView.scrollIdle = true;
    }
}
