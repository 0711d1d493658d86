/*
 * Moves and scales the view it is attached to through that view's translation and scale
 * properties. One finger sets the translation from raw screen coordinates. Once a second finger
 * lands, each move rescales by how much the finger spacing has stretched since then. A lift after
 * any move tells the listener set through setListener that zoom was used.
 */
package com.velledor.photocutpasteplus;

import android.view.MotionEvent;
import android.view.View;

/** Zoom mode's touch handler on the editing layout: one finger drags it, two fingers scale it. */
class ZoomTouchListener implements View.OnTouchListener {
    private EraseHelpListener listener;
    /**
     * dx and dy hold the offset between the view's translation and the finger, so a drag moves the
     * view without making it jump to the finger.
     */
    private float dx, dy, startSpacing, startScale;
    private boolean pinching, moved;

    void setListener(EraseHelpListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dx = v.getTranslationX() - event.getRawX();
                dy = v.getTranslationY() - event.getRawY();
                // Each new gesture starts as a plain drag with nothing moved yet.
                pinching = moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Touch positions are in the layout's own (scaled) units, so spacing times scale
                // is the distance on screen.
                pinching = true;
                startScale = v.getScaleX();
                startSpacing = spacing(event) * startScale;
                break;
            case MotionEvent.ACTION_MOVE:
                // pinching stays set until the next ACTION_DOWN, so after a pinch a single
                // remaining finger does not drag.
                if (!pinching) {
                    v.setTranslationX(event.getRawX() + dx);
                    v.setTranslationY(event.getRawY() + dy);
                } else if (event.getPointerCount() > 1) {
                    // Example: startScale 2 with fingers 100 units apart gives startSpacing 200.
                    // Fingers 300 screen px apart read as 150 units at scale 2, so scale = 2 × 150
                    // × 2 / 200 = 3, which is the start scale times the 1.5 stretch.
                    float scale = startScale * spacing(event) * v.getScaleX() / startSpacing;
                    v.setScaleX(scale);
                    v.setScaleY(scale);
                }
                // Only a gesture with at least one move reports zoom use; a plain tap does not.
                moved = true;
                break;
            case MotionEvent.ACTION_UP:
                if (moved && listener != null)
                    listener.onZoomUsed();
                break;
        }
        // Returning true claims the gesture from ACTION_DOWN onwards, which is what makes the
        // later move and up events arrive here.
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
