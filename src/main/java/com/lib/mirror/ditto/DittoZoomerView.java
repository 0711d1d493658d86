/*
 * Pans and zooms all its children together through one Matrix. dispatchDraw applies the matrix's
 * translation and scale to the canvas. dispatchTouchEvent maps each touch through inverseMatrix,
 * so children are hit-tested in their own unscaled coordinates. Events that reach onTouchEvent are
 * mapped back and change the matrix: one finger drags, two fingers pinch, and a quick second tap
 * near the first starts a one-finger zoom. After every matrix change inverseMatrix is recomputed,
 * which keeps drawing and touch mapping in step.
 */
package com.lib.mirror.ditto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

@SuppressLint({ "ClickableViewAccessibility" })
public class DittoZoomerView extends ViewGroup
{
    // 0 = idle, 1 = drag, 2 = zoom
    private byte mode;
    // Current pan and zoom. It only changes by rebuilding from savedMatrix followed by
    // postTranslate or postScale, so it never gains rotation or skew.
    private Matrix matrix;
    // Inverse of matrix, refreshed with invert after each change to matrix. It starts as identity,
    // like matrix.
    private Matrix inverseMatrix;
    // Copy of matrix taken when a gesture starts. Each move rebuilds matrix from this copy, so the
    // offset or scale is measured from the gesture's start rather than added up per event.
    private Matrix savedMatrix;
    // Point of the latest ACTION_DOWN in view coordinates. It anchors the drag, the double-tap
    // distance check and the one-finger zoom ratio.
    private PointF startPoint;
    private PointF midPoint;
    // Finger spacing when the second finger went down. The current spacing divided by it gives the
    // pinch scale.
    private float oldDistance;
    private float[] lastEvent;
    // Down time of a first tap that may be followed by a second tap. Zero means no tap is pending.
    private long lastDownTime;
    // Reused two-element buffers for mapping a single point, so no array is created per event.
    private float[] dispatchPoint;
    private float[] touchPoint;
    
    public DittoZoomerView(final Context context) {
        super(context);
        this.mode = 0;
        this.matrix = new Matrix();
        this.inverseMatrix = new Matrix();
        this.savedMatrix = new Matrix();
        this.startPoint = new PointF();
        this.midPoint = new PointF();
        this.oldDistance = 1.0f;
        this.lastEvent = null;
        this.lastDownTime = 0L;
        this.dispatchPoint = new float[2];
        this.touchPoint = new float[2];
        this.init(context);
    }
    
    public DittoZoomerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.mode = 0;
        this.matrix = new Matrix();
        this.inverseMatrix = new Matrix();
        this.savedMatrix = new Matrix();
        this.startPoint = new PointF();
        this.midPoint = new PointF();
        this.oldDistance = 1.0f;
        this.lastEvent = null;
        this.lastDownTime = 0L;
        this.dispatchPoint = new float[2];
        this.touchPoint = new float[2];
        this.init(context);
    }
    
    public DittoZoomerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.mode = 0;
        this.matrix = new Matrix();
        this.inverseMatrix = new Matrix();
        this.savedMatrix = new Matrix();
        this.startPoint = new PointF();
        this.midPoint = new PointF();
        this.oldDistance = 1.0f;
        this.lastEvent = null;
        this.lastDownTime = 0L;
        this.dispatchPoint = new float[2];
        this.touchPoint = new float[2];
        this.init(context);
    }
    
    // Distance between pointers 0 and 1, so the event must hold at least two pointers. Example:
    // (0,0) and (30,40) give 50.
    private float spacing(final MotionEvent motionEvent) {
        final float x = motionEvent.getX(0) - motionEvent.getX(1);
        final float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float)Math.sqrt(x * x + y * y);
    }
    
    private void init(final Context context) {
    }
    
    private void computeMidPoint(final PointF pointF, final MotionEvent motionEvent) {
        pointF.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
    }
    
    private float[] mapByMatrix(final float[] array) {
        this.matrix.mapPoints(array);
        return array;
    }
    
    private float[] mapByInverse(final float[] array) {
        this.inverseMatrix.mapPoints(array);
        return array;
    }
    
    // Only the translation and scale entries are read. Translating then scaling maps a child point
    // p to t + s·p, matching the matrix. save/restore keeps the transform from leaking.
    protected void dispatchDraw(final Canvas canvas) {
        final float[] array = new float[9];
        this.matrix.getValues(array);
        canvas.save();
        canvas.translate(array[Matrix.MTRANS_X], array[Matrix.MTRANS_Y]);
        canvas.scale(array[Matrix.MSCALE_X], array[Matrix.MSCALE_Y]);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
    
    public boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        this.dispatchPoint[0] = motionEvent.getX();
        this.dispatchPoint[1] = motionEvent.getY();
        this.dispatchPoint = this.mapByInverse(this.dispatchPoint);
        // setLocation moves every pointer by the primary pointer's offset. onTouchEvent applies
        // the reverse offset, so all pointers are back at their view positions there.
        motionEvent.setLocation(this.dispatchPoint[0], this.dispatchPoint[1]);
        return super.dispatchTouchEvent(motionEvent);
    }
    
    // Every visible child is placed at this view's own origin (0, 0) with its measured size. GONE
    // children are skipped.
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        for (int childCount = this.getChildCount(), i = 0; i < childCount; ++i) {
            final View childAt = this.getChildAt(i);
            if (childAt.getVisibility() != View.GONE) {
                childAt.layout(0, 0, childAt.getMeasuredWidth(), childAt.getMeasuredHeight());
            }
        }
    }
    
    // Children are measured with this view's own specs. GONE children are skipped.
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int childCount = this.getChildCount(), i = 0; i < childCount; ++i) {
            final View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
    
    // Reverses the inverse mapping applied in dispatchTouchEvent, so the gesture math runs in view
    // coordinates. Returns true for every event, so this view keeps the whole gesture.
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        this.touchPoint[0] = motionEvent.getX();
        this.touchPoint[1] = motionEvent.getY();
        this.touchPoint = this.mapByMatrix(this.touchPoint);
        motionEvent.setLocation(this.touchPoint[0], this.touchPoint[1]);
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Each new gesture starts from the current matrix and defaults to dragging.
                this.savedMatrix.set(this.matrix);
                this.mode = 1;
                this.lastEvent = null;
                final long downTime = motionEvent.getDownTime();
                // a second tap close in time and place starts a one-finger zoom
                if (downTime - this.lastDownTime < 300L) {
                    // Close means under 300 ms since the pending down time and within 40 dp of the
                    // previous down point, judged on the larger axis gap. At density 2 that is 80
                    // px, so a tap 50 px right and 90 px down is too far.
                    if (Math.max(Math.abs(this.startPoint.x - motionEvent.getX()), Math.abs(this.startPoint.y - motionEvent.getY())) < this.getResources().getDisplayMetrics().density * 40.0f) {
                        this.savedMatrix.set(this.matrix);
                        this.midPoint.set(motionEvent.getX(), motionEvent.getY());
                        this.mode = 2;
                        (this.lastEvent = new float[4])[0] = (this.lastEvent[1] = motionEvent.getX());
                        this.lastEvent[2] = (this.lastEvent[3] = motionEvent.getY());
                    }
                    // Cleared whether or not the zoom started, so a third quick tap counts as a
                    // new first tap.
                    this.lastDownTime = 0L;
                }
                else {
                    this.lastDownTime = downTime;
                }
                // Set after the check, so the check compares against the previous down point. The
                // new point then anchors this gesture.
                this.startPoint.set(motionEvent.getX(), motionEvent.getY());
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                this.oldDistance = this.spacing(motionEvent);
                // Spacing of 10 px or less leaves the mode as it was. This threshold is in raw
                // pixels, while the move check below multiplies 10 by density.
                if (this.oldDistance > 10.0f) {
                    this.savedMatrix.set(this.matrix);
                    this.computeMidPoint(this.midPoint, motionEvent);
                    this.mode = 2;
                }
                (this.lastEvent = new float[4])[0] = motionEvent.getX(0);
                this.lastEvent[1] = motionEvent.getX(1);
                this.lastEvent[2] = motionEvent.getY(0);
                this.lastEvent[3] = motionEvent.getY(1);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                // Lifting any finger ends the gesture. With mode idle, the remaining fingers move
                // nothing until a new down or a second finger arrives.
                this.mode = 0;
                this.lastEvent = null;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float density = this.getResources().getDisplayMetrics().density;
                if (this.mode == 1) {
                    // The drag is the offset from startPoint added to savedMatrix. Example: saved
                    // translation (100, 0) and a move from (50,50) to (80,40) give translation
                    // (130, -10).
                    this.matrix.set(this.savedMatrix);
                    this.matrix.postTranslate(motionEvent.getX() - this.startPoint.x, motionEvent.getY() - this.startPoint.y);
                    this.matrix.invert(this.inverseMatrix);
                    // Moving more than 20 dp on either axis clears the pending tap, so a drag
                    // followed by a quick tap does not start a zoom.
                    if (Math.max(Math.abs(this.startPoint.x - motionEvent.getX()), Math.abs(this.startPoint.y - motionEvent.getY())) > 20.0f * density) {
                        this.lastDownTime = 0L;
                    }
                }
                else if (this.mode == 2) {
                    if (motionEvent.getPointerCount() > 1) {
                        final float distance = this.spacing(motionEvent);
                        // Example: oldDistance 200 and distance 300 give scale 1.5 about midPoint,
                        // applied on top of savedMatrix.
                        if (distance > 10.0f * density) {
                            this.matrix.set(this.savedMatrix);
                            final float scale = distance / this.oldDistance;
                            this.matrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                            this.matrix.invert(this.inverseMatrix);
                        }
                    }
                    else {
                        this.matrix.set(this.savedMatrix);
                        // The scale is the current y over the second tap's y, with that tap as the
                        // pivot. From y 400, moving to 600 gives 1.5 and moving to 200 gives 0.5.
                        final float scale = motionEvent.getY() / this.startPoint.y;
                        this.matrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                        this.matrix.invert(this.inverseMatrix);
                    }
                }
                break;
            }
        }
        this.invalidate();
        return true;
    }
}
