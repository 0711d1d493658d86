/*
 * Reports a tap on an image tile by passing that ImageView's id, which ImageAdapter set to the
 * drawable resource id, to the adapter's listener through onImageSelected.
 */
package com.lib.cut.out.editor;

import android.view.View;
import android.widget.ImageView;

class ImageClickListener implements View.OnClickListener {
    final ImageAdapter adapter;
    private final ImageView imageView;

    ImageClickListener(ImageAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onImageSelected(this.imageView.getId());
    }
}
