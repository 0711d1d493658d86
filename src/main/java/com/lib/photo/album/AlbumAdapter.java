/*
 * Feeds the album ListView from the same AlbumItem list that AlbumView builds and sorts, so
 * changes to that list appear after notifyDataSetChanged. Each row shows the album name, a border
 * when the item is selected, and its cover photo. The cover is fetched by AlbumView's shared image
 * loader with AlbumView's display options, and is requested only while AlbumView.scrollIdle is
 * true.
 */
package com.lib.photo.album;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velledor.photocutpasteplus.R;

import java.util.ArrayList;

public class AlbumAdapter
extends BaseAdapter
{

    final AlbumView owner;
    Context context;
    LayoutInflater inflater;
    /**
     * This is the list AlbumView holds, not a copy, and positions index straight into it, so a
     * position past its end throws.
     */
    ArrayList<AlbumItem> albums;

    // Construction method
    public AlbumAdapter(AlbumView owner, Context context, ArrayList<AlbumItem> albums)
    {
        super();
        this.owner = owner;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.albums = albums;
    }

    public AlbumItem getAlbum(int position)
    {
        return albums.get(position);

    }

    public int getCount()
    {
        return albums.size();
    }

    public Object getItem(int position)
    {
        return getAlbum(position);
    }

    public long getItemId(int position)
    {
        // Row IDs are positions, so they change when the list is re-sorted.
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(
	    int position,
	    View convertView,
	    ViewGroup parent)
    {
        View v = convertView;
        
        // Rows are recycled, and a new one is inflated only when the list has none to reuse.
        if (v == null)
        {
            v = inflater.inflate(R.layout.cut_out_act_item_2, null);
        }
        LinearLayout linearAlbum = (LinearLayout)v.findViewById(R.id.linearItemAlbum);
        ImageView album = (ImageView)v.findViewById(R.id.ivItemAlbum);
        TextView name = (TextView)v.findViewById(R.id.txtItemAlbum);
        // Both branches set the background because a recycled row keeps the border of the album it
        // showed before.
        if (albums.get(position).isSelected())
        {
            linearAlbum.setBackgroundResource(R.drawable.cp_button_border_gallery);
        }
        else
        {
            linearAlbum.setBackgroundColor(Color.TRANSPARENT);
        }

        // While scrollIdle is false the image view keeps whatever it showed last, which for a
        // recycled row is another album's cover.
        if (owner.scrollIdle)
        {
            // The cover path is a plain file path, so it is prefixed to form a file URI for the
            // loader.
            owner.imageLoader.displayImage("file://" + albums.get(position).coverPath, album,
                    owner.displayOptions, new AlbumImageListener(this));
        }

        name.setText(albums.get(position).name);
        return v;
    }
}
