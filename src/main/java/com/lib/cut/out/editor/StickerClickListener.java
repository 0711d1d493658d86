/*
 * Reports a tap on a sticker tile by passing that ImageView's id, which StickerAdapter set to the
 * sticker's int, to the adapter's listener through onStickerSelected.
 */
package com.lib.cut.out.editor;

import android.view.View;
import android.widget.ImageView;

class StickerClickListener implements View.OnClickListener {
    final StickerAdapter adapter;
    private final ImageView imageView;

    StickerClickListener(StickerAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onStickerSelected(this.imageView.getId());
    }
}
