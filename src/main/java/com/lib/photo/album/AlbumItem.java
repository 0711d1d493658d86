/*
 * One entry in the album list: a MediaStore bucket's ID, display name, cover photo path and
 * selection flag, filled in by AlbumView.loadAlbums.
 */
package com.lib.photo.album;

public class AlbumItem
{

    final AlbumView owner;
    public String bucketId;
    String name;
    String coverPath;
    /**
     * AlbumView.selectAlbum keeps this true for one album at a time, and AlbumAdapter draws a
     * border for that album.
     */
    private boolean selected;

    public AlbumItem(AlbumView owner)
    {
        super();
        this.owner = owner;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public void setCoverPath(String coverPath)
    {
        this.coverPath = coverPath;
    }

    public boolean isSelected()
    {
        return selected;
    }
}
