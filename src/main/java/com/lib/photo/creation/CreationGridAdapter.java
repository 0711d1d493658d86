/*
 * Shows each CreationItem's label with a thumbnail that getView decodes on the first request for
 * its path and then serves from a map keyed by that path. setItems swaps the list but keeps the
 * map, so a path that is still listed reuses its thumbnail. The owner must call releaseImages once
 * the grid is no longer shown, since the thumbnails are recycled there.
 */
package com.lib.photo.creation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velledor.photocutpasteplus.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid of saved pictures: a small copy of each file over its label. The copies are decoded once
 * per file and kept until releaseImages recycles them.
 */
public class CreationGridAdapter extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    private ArrayList<CreationItem> items;
    /**
     * A file that fails to decode is stored as null, and containsKey then keeps getView from
     * trying it again.
     */
    private final HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();

    public CreationGridAdapter(Context context, int layoutId, ArrayList<CreationItem> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    /**
     * The cache is not cleared here, so thumbnails of paths that are gone stay until
     * releaseImages.
     */
    public void setItems(ArrayList<CreationItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Recycled bitmaps can no longer be drawn, so this must run only after the grid stops showing
     * them, as in the screens' onDestroy.
     */
    public void releaseImages() {
        for (Bitmap bitmap : images.values()) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        images.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused, and its image and label are overwritten below.
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        CreationItem item = items.get(position);
        if (!images.containsKey(item.getPath())) {
            // Sampled down to about 200 px, the size of a grid cell.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and
            // allocates no pixels.
            BitmapFactory.decodeFile(item.getPath(), options);
            // A 3000x2000 file gives 3000 / 200 = 15, which BitmapFactory rounds down to a power
            // of two, 8, for a 375x250 thumbnail; an unreadable file reports -1 and the sample
            // size falls back to 1.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 200);
            options.inJustDecodeBounds = false;
            images.put(item.getPath(), BitmapFactory.decodeFile(item.getPath(), options));
        }
        ((ImageView) v.findViewById(R.id.ivItemCreation)).setImageBitmap(images.get(item.getPath()));
        ((TextView) v.findViewById(R.id.txtItemCreation)).setText(item.label);
        return v;
    }
}
