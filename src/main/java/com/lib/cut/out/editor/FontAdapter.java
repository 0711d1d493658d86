/*
 * Supplies one row per font name, and each row's text is drawn in a typeface loaded from the app's
 * assets under that name. The row's TextView carries the name as its tag. FontClickListener reads
 * the tag back on a tap and hands it to the ItemSelectionListener given to the constructor.
 */
package com.lib.cut.out.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.velledor.photocutpasteplus.R;

public class FontAdapter extends BaseAdapter {
    Context context;
    private String[] fontNames;
    /**
     * Public and static, and FrameAdapter reads it as the first piece of its desKey, so changing
     * this text changes that key.
     */
    public static String fontFolder = "sw";
    private DisplayImageOptions displayOptions;
    ItemSelectionListener listener;
    private int layoutId;

    public FontAdapter(Context context, int layoutId, String[] fontNames, ItemSelectionListener fontSelectionListener) {
        this.context = context;
        this.listener = fontSelectionListener;
        this.layoutId = layoutId;
        this.fontNames = fontNames;
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).showImageOnFail(android.R.drawable.ic_menu_gallery).showImageForEmptyUri(android.R.drawable.ic_menu_gallery).build();
    }

    @Override
    public int getCount() {
        return this.fontNames.length;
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
        // convertView is ignored, so each call inflates a fresh row and reads the typeface from
        // assets again.
        View lView = LayoutInflater.from(this.context).inflate(R.layout.cut_out_act_item_6, parent, false);
        TextView textViewFontItem = (TextView) lView.findViewById(R.id.textViewFontItem);
        // The tag holds the asset name that onFontSelected later receives. The position itself is
        // never passed on.
        textViewFontItem.setTag(this.fontNames[position]);
        textViewFontItem.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fontNames[position]));
        textViewFontItem.setOnClickListener(new FontClickListener(this, textViewFontItem));
        return lView;
    }
}
