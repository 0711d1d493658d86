/*
 * Holds a zoom snapshot for a touch image view: a scale, a scale type and an x, y point, kept in
 * public fields exactly as given.
 */
package com.lib.photo.album;

import android.widget.ImageView;

class ZoomState {

    final TouchImageViews1 owner;

    public float scale;
    public ImageView.ScaleType scaleType;
    public float x;
    public float y;

    public ZoomState(TouchImageViews1 owner, float x, float y, float scale, ImageView.ScaleType scaleType) {
        this.owner = owner;
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.scaleType = scaleType;
    }

}
