/*
 * Reports a tap on a frame square by passing that ImageView's id, which FrameAdapter set to the
 * frame's int, to the adapter's listener through onFrameSelected.
 */
package com.lib.cut.out.editor;

import android.view.View;
import android.widget.ImageView;

class FrameClickListener implements View.OnClickListener {
    final FrameAdapter adapter;
    private final ImageView imageView;

    FrameClickListener(FrameAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onFrameSelected(this.imageView.getId());
    }
}
