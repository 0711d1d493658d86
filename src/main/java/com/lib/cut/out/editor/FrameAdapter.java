/*
 * Fills a grid with one square per int in frameIds. Each int becomes its square's view id, and
 * after position 0 it also becomes the square's solid background color. Position 0 shows a fixed
 * drawable instead. On a tap, FrameClickListener reads the view id back and passes it to
 * onFrameSelected, so the listener receives the original int.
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
import com.velledor.photocutpasteplus.Cut_Out_Act_Erase;
import com.velledor.photocutpasteplus.ImageItem3;
import com.velledor.photocutpasteplus.KeyPart;
import com.velledor.photocutpasteplus.R;

public class FrameAdapter extends BaseAdapter {
    /**
     * Built once when the class loads by joining four public static strings from other classes.
     * ImageAdapter.decrypt uses its UTF-8 bytes as DES key material, so editing any of the four
     * pieces changes the key.
     */
    public static String desKey = FontAdapter.fontFolder + Cut_Out_Act_Erase.txt + ImageItem3.keyPart + KeyPart.value;
    Context context;
    private DisplayImageOptions displayOptions;
    private int[] frameIds;
    private ImageLoader imageLoader;
    ItemSelectionListener listener;
    private int layoutId;

    public FrameAdapter(Context context, int layoutId, int[] frameIds, ItemSelectionListener frameSelectionListener) {
        this.context = context;
        this.listener = frameSelectionListener;
        this.layoutId = layoutId;
        this.frameIds = frameIds;
        this.imageLoader = ImageLoader.getInstance();
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).showImageOnFail(android.R.drawable.ic_menu_gallery).showImageForEmptyUri(android.R.drawable.ic_menu_gallery).build();
    }

    @Override
    public int getCount() {
        return this.frameIds.length;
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
        View lView = LayoutInflater.from(this.context).inflate(R.layout.cut_out_act_item_5, parent, false);
        ImageView imgStickerItem = (ImageView) lView.findViewById(R.id.imgStickerItem);
        // Storing the int as the view id lets the click listener report it without knowing the
        // position.
        imgStickerItem.setId(this.frameIds[position]);
        if (position == 0) {
            imgStickerItem.setImageResource(R.drawable.cp_button_text_dialog_6);
        } else {
            // The int is read as an ARGB color. For example, 0xFF00FF00 gives an opaque green
            // square, while a value with a zero alpha byte draws nothing visible.
            imgStickerItem.setBackgroundColor(this.frameIds[position]);
        }
        imgStickerItem.setOnClickListener(new FrameClickListener(this, imgStickerItem));
        return lView;
    }
}
