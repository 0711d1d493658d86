/*
 * Orders albums by display name, ignoring case, for the sort in the AlbumView constructor.
 */
package com.lib.photo.album;

import java.util.Comparator;

class AlbumNameComparator
implements Comparator
{

    final AlbumView owner;

    AlbumNameComparator(AlbumView owner)
    {
        this.owner = owner;
    }

    public int compareByName(AlbumItem a1, AlbumItem a2)
    {
        // A null name throws NullPointerException and stops the sort.
        return a1.getName().compareToIgnoreCase(a2.getName());
    }

    public int compare(
	    Object obj,
	    Object obj2)
    {
        return compareByName((AlbumItem)obj, (AlbumItem)obj2);
    }
}
