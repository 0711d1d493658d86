/*
 * Touch modes for the image view, one constant per mode: none, drag, zoom, fling and animated
 * zoom.
 */
package com.lib.photo.album;

enum TouchState {
    NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
}
