/*
 * Keeps the whole picture transform in one Matrix, with the scale field holding the zoom relative
 * to the fill; every drag, pinch or fling step changes the matrix and then calls keepInView, which
 * clamps the translation and pushes the matrix to the view. Each touch goes first to the scale
 * detector, then to the fling detector, and only then to the view's own state switch. The state
 * field is shared by that switch, the fling listener and run(), and this order of calls lets a
 * fling started in ACTION_UP survive the switch. A fling is played out by posting this view as a
 * Runnable once per animation frame.
 */
package com.lib.photo.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The crop dialog's zoomable image. It starts filling its frame (centre crop); a one-finger drag
 * moves it, a pinch zooms it from that fill up to MAX_SCALE times, and a fling lets it glide on.
 * The image always covers the whole view.
 */
public class TouchImageViews1 extends ImageView implements Runnable
{
    /**
     * Caps the zoom relative to the fill, so the drawn scale can reach four times the fill scale.
     */
    static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    /**
     * applyZoom reads its x and y (the image point to centre, as fractions) and its scale, so this
     * is the centred fill.
     */
    private final ZoomState startZoom = new ZoomState(this, 0.5f, 0.5f, 1f, ScaleType.CENTER_CROP);
    private final FlingHelper flingHelper;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * FLING is set by onFling and ended by run() or by the next ACTION_DOWN.
     */
    TouchState state = TouchState.NONE;
    /** Zoom relative to the fill. */
    float scale = 1f;
    /**
     * Position of the previous touch event, so each move drags by the distance since that event.
     */
    private float lastX, lastY;
    /**
     * Last fling position already applied; each run() step translates by the change from it.
     */
    private int flingX, flingY;

    public TouchImageViews1(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        flingHelper = new FlingHelper(this, context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            public boolean onScale(ScaleGestureDetector detector)
            {
                // Bounds the factor so scale times factor stays between 1 and MAX_SCALE; at scale
                // 3.5 a factor of 1.5 becomes 4/3.5, about 1.14, giving exactly 4, and at scale 1
                // a factor of 0.8 becomes 1.
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInView();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
            {
                // A gesture that had a second finger ends in ZOOM, so a pinch release does not
                // fling.
                if (state != TouchState.DRAG)
                {
                    return false;
                }
                float values[] = new float[9];
                matrix.getValues(values);
                flingX = (int)values[Matrix.MTRANS_X];
                flingY = (int)values[Matrix.MTRANS_Y];
                // The range given to the fling is the one keepInView enforces; for a view 800 px
                // wide and an image 1000 px wide at scale 1.2, x may glide between 800 - 1200 =
                // -400 and 0.
                flingHelper.fling(flingX, flingY, (int)velocityX, (int)velocityY,
                        (int)(getWidth() - getDrawable().getIntrinsicWidth() * values[Matrix.MSCALE_X]), 0,
                        (int)(getHeight() - getDrawable().getIntrinsicHeight() * values[Matrix.MSCALE_Y]), 0);
                state = TouchState.FLING;
                // Starts the run() loop on the next animation frame.
                postOnAnimation(TouchImageViews1.this);
                return true;
            }
        });
    }

    /** A new image starts again at the fill. */
    public void setImageBitmap(Bitmap bm)
    {
        super.setImageBitmap(bm);
        applyZoom(startZoom);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fill depends on the view size, and a bitmap set before layout was skipped by
        // applyZoom, so it is applied here.
        applyZoom(startZoom);
    }

    /** Centres the zoom's focus point (fractions of the image) at the zoom's scale of the fill. */
    private void applyZoom(ZoomState zoom)
    {
        // Returns early until there is both a drawable and a laid-out size; onSizeChanged calls it
        // again once the size is known.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0)
        {
            return;
        }
        float w = getDrawable().getIntrinsicWidth();
        float h = getDrawable().getIntrinsicHeight();
        // The larger ratio makes both sides cover the view; a 600x800 view and a 1200x1200 image
        // give max(0.5, 0.667) = 0.667, so the image is 800x800 and overflows the width by 200.
        float s = Math.max(getWidth() / w, getHeight() / h) * zoom.scale;
        scale = zoom.scale;
        matrix.setScale(s, s);
        // Puts the focus point x*w*s at the view centre; with the numbers above, 300 -
        // 0.5*1200*0.667 = -100, so the image spans -100 to 700.
        matrix.postTranslate(getWidth() / 2f - zoom.x * w * s, getHeight() / 2f - zoom.y * h * s);
        keepInView();
    }

    private void keepInView()
    {
        float values[] = new float[9];
        matrix.getValues(values);
        // The lowest translation that still reaches the right or bottom edge; it is zero or
        // negative because the zoom never drops below the fill.
        float minX = getWidth() - getDrawable().getIntrinsicWidth() * values[Matrix.MSCALE_X];
        float minY = getHeight() - getDrawable().getIntrinsicHeight() * values[Matrix.MSCALE_Y];
        // Clamps each translation into [min, 0] and posts only the difference; a translation of 50
        // becomes 0, so no gap shows at an edge.
        matrix.postTranslate(Math.min(0, Math.max(minX, values[Matrix.MTRANS_X])) - values[Matrix.MTRANS_X],
                Math.min(0, Math.max(minY, values[Matrix.MTRANS_Y])) - values[Matrix.MTRANS_Y]);
        setImageMatrix(matrix);
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        if (getDrawable() == null)
        {
            // Without an image the touch is not consumed.
            return false;
        }
        // The detectors run before the switch, so onFling sees DRAG during ACTION_UP and its FLING
        // is then kept by the ACTION_UP case.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked())
        {
        case MotionEvent.ACTION_DOWN:
            // A new touch stops a running fling; run() then sees DRAG instead of FLING and stops
            // posting itself.
            flingHelper.forceFinished(true);
            state = TouchState.DRAG;
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            // Once ZOOM is set it stays until the gesture ends, so lifting one finger does not
            // resume dragging.
            state = TouchState.ZOOM;
            break;
        case MotionEvent.ACTION_MOVE:
            // Only a gesture that never had a second finger drags or flings.
            if (state == TouchState.DRAG)
            {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                keepInView();
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (state != TouchState.FLING)
            {
                state = TouchState.NONE;
            }
            break;
        }
        // Recorded for every event, ACTION_DOWN included, so the first move is measured from the
        // touch-down point.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /** One fling step; posted again until the fling stops or a touch ends it. */
    public void run()
    {
        if (state == TouchState.FLING && flingHelper.computeScrollOffset())
        {
            // Moves by the step since the last frame rather than to an absolute position, keeping
            // any earlier offset.
            matrix.postTranslate(flingHelper.getCurrX() - flingX, flingHelper.getCurrY() - flingY);
            flingX = flingHelper.getCurrX();
            flingY = flingHelper.getCurrY();
            keepInView();
            postOnAnimation(this);
        }
        else if (state == TouchState.FLING)
        {
            // The fling has run out, so the view returns to idle and stops posting.
            state = TouchState.NONE;
        }
    }
}
