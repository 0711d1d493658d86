/*
 * Fills a grid with one tile per int in stickerIds, and each int also becomes the tile's view id.
 * Positions 0 and 1 show fixed drawables, and every later int is painted as a solid background
 * color. StickerClickListener reads the view id back on a tap and passes it to onStickerSelected.
 */
package com.lib.cut.out.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velledor.photocutpasteplus.R;

public class StickerAdapter extends BaseAdapter {
    Context context;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;
    ItemSelectionListener listener;
    private int layoutId;
    private int[] stickerIds;

    public StickerAdapter(Context context, int layoutId, int[] stickerIds, ItemSelectionListener stickerSelectionListener) {
        this.context = context;
        this.listener = stickerSelectionListener;
        this.layoutId = layoutId;
        this.stickerIds = stickerIds;
        this.imageLoader = ImageLoader.getInstance();
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).showImageOnFail(android.R.drawable.ic_menu_gallery).showImageForEmptyUri(android.R.drawable.ic_menu_gallery).build();
    }

    @Override
    public int getCount() {
        return this.stickerIds.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    @SuppressLint({"ViewHolder"})
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a fresh tile.
        View lView = LayoutInflater.from(this.context).inflate(R.layout.cut_out_act_item_5, parent, false);
        ImageView imgStickerItem = (ImageView) lView.findViewById(R.id.imgStickerItem);
        imgStickerItem.setId(this.stickerIds[position]);
        // For stickerIds {a, b, 0xFFFF0000}, tiles 0 and 1 show their drawables and tile 2 is
        // filled red. Tapping a tile reports its own entry, a, b or 0xFFFF0000.
        if (position == 0) {
            imgStickerItem.setImageResource(R.drawable.cp_button_text_dialog_12);
        } else if (position == 1) {
            imgStickerItem.setImageResource(R.drawable.cp_button_text_dialog_6);
        } else {
            // The entry is read as ARGB, so a value whose alpha byte is zero gives an invisible
            // tile.
            imgStickerItem.setBackgroundColor(this.stickerIds[position]);
        }
        imgStickerItem.setOnClickListener(new StickerClickListener(this, imgStickerItem));
        return lView;
    }
}
