/*
 * Feeds the photo grid from AlbumView.photoPaths, drawing each cell with AlbumView's shared image
 * loader and display options. checkedStates holds per-position checkbox state, which
 * CheckChangeListener writes into.
 */
package com.lib.photo.album;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.velledor.photocutpasteplus.R;

import java.util.ArrayList;

public class PhotoGridAdapter
extends BaseAdapter
{

    final AlbumView owner;
    Context context;
    LayoutInflater inflater;
    /**
     * Stored by the constructor, but getCount and getView read owner.photoPaths, which loadPhotos
     * passes in as this same list.
     */
    ArrayList<String> photos;
 
    /**
     * Keyed by grid position; since each album gets a new adapter, this starts empty for every
     * album.
     */
    SparseBooleanArray checkedStates;
    // Construction method
    public PhotoGridAdapter(AlbumView owner, Context context, ArrayList<String> photos)
    {
        super();
        this.owner = owner;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.checkedStates = new SparseBooleanArray();
        this.photos = photos;
    }

    /**
     * Field initializers run before the constructor body, so the listener gets this adapter before
     * checkedStates exists; it reads checkedStates only when a box changes.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new CheckChangeListener(this);

    public int getCount()
    {
        return owner.photoPaths.size();
    }

    public Object getItem(int position)
    {
        // Always null. PhotoClickListener reads the paths from AlbumView.photoPaths instead.
        return null;
    }

    public long getItemId(int position)
    {
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(
	    final int position,
	    View convertView,
	    ViewGroup parent)
    {
        View v = convertView;
        
        // A view is inflated only when the grid has none to recycle.
        if (v == null)
        {
            v = inflater.inflate(R.layout.cut_out_act_item_4, null);
        }

        ImageView photo = (ImageView)v.findViewById(R.id.ivItemAlbum);
        // Every call requests the image, because a recycled cell still holds the previous photo.
        owner.imageLoader.displayImage("file://" + owner.photoPaths.get(position), photo,
                owner.displayOptions, new PhotoImageListener(this));

        return v;
    }
}
