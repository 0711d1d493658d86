/*
 * Lets the user pan and zoom everything inside one view group through a single transform matrix.
 * Children are laid out at the origin and drawn with the matrix's translation and scale. Each
 * touch is mapped through the inverse matrix before it reaches the children, so they see positions
 * in their own unscaled space. The group's onTouchEvent maps the point back and tracks the gesture
 * in mode: a one-finger drag pans, a two-finger pinch scales about the fingers' midpoint, and a
 * quick double tap followed by a vertical drag scales about the tap point.
 */
package com.lib.mirror.echo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

@SuppressLint("ClickableViewAccessibility")
public class EchoZoomerView extends ViewGroup{

	private byte mode = 0;
	/**
	 * inverseMatrix is recomputed after every change to matrix, so touch mapping always matches
	 * the drawing; savedMatrix holds a snapshot of matrix taken when a gesture starts, and each
	 * move rebuilds the transform from that snapshot.
	 */
	private Matrix matrix = new Matrix();
	private Matrix inverseMatrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	/**
	 * Set only on ACTION_DOWN, so drags and one-finger zoom measure from where the finger first
	 * went down, not from the last move.
	 */
	private PointF lastPoint = new PointF();
	private PointF pivot = new PointF();
	private float spacing = 1f;
	private float[] pointerCoords = null; 
	private long lastTapTime = 0;
	private float[] dispatchPoint = new float[2];
	private float[] touchPoint = new float[2];

	public EchoZoomerView(Context context) {
		super(context);
		init(context);
	}

	public EchoZoomerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public EchoZoomerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context c){
		
	}

	/**
	 * Distance between the first two pointers; for example, points at (0,0) and (30,40) give 50.
	 * The event must hold at least two pointers.
	 */
	private float calculateSpacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float)Math.sqrt(x * x + y * y);
	}

	private void midpoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	private float[] mapPoints(float[] coords){
		matrix.mapPoints(coords);
		return coords;
	}

	private float[] inverseMapPoints(float[] coords){
		inverseMatrix.mapPoints(coords);
		return coords;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		float[] coords = new float[9];
		//mapping
		matrix.getValues(coords);
		// Only the scale and translation entries are copied, and those are the only changes the
		// matrix receives here: translating and then scaling maps a child point p to t + s*p.
		canvas.save();
		//transformation
		canvas.translate(coords[Matrix.MTRANS_X],coords[Matrix.MTRANS_Y]);
		//scaling
		canvas.scale(coords[Matrix.MSCALE_X],coords[Matrix.MSCALE_Y]);
		super.dispatchDraw(canvas);
		canvas.restore();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		//get touch coords
		dispatchPoint[0] = ev.getX();
		dispatchPoint[1] = ev.getY();
		//mapping
		dispatchPoint = inverseMapPoints(dispatchPoint);
		ev.setLocation(dispatchPoint[0],dispatchPoint[1]);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int left,int top, int right, int bottom) {
		int count = getChildCount();
		for(int i = 0;i < count; i++){
			//get child at i-th index 
			View child = getChildAt(i);
			if(child.getVisibility() != GONE)
				//layout at this view's own origin, since child coordinates are relative to it
				child.layout(0,0,child.getMeasuredWidth(),child.getMeasuredHeight());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int count = getChildCount();
		//measure's all the childs view
		for(int i = 0;i < count; i++){
			View child = getChildAt(i);
			if(child.getVisibility() != GONE)
				measureChild(child,widthMeasureSpec,heightMeasureSpec);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchPoint[0] = event.getX();
		touchPoint[1] = event.getY();
		//mapping the (x,y) of touch 
		touchPoint = mapPoints(touchPoint);
		event.setLocation(touchPoint[0],touchPoint[1]);
		switch (event.getAction() & MotionEvent.ACTION_MASK) 
		{
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			mode = 1;
			pointerCoords = null;
			long time = event.getDownTime();
			// Example: a second tap 250 ms after the first and within 40 dp of it switches to mode
			// 2 with the pivot at the tap; resetting lastTapTime below stops a third tap from
			// pairing again.
			if (time - lastTapTime < 300) {
				float density = getResources().getDisplayMetrics().density;
				float maxLength = 40 * density;
				float changed = Math.max(Math.abs(lastPoint.x - event.getX()), Math.abs(lastPoint.y - event.getY()));
				if (changed < maxLength) {
					savedMatrix.set(matrix);
					pivot.set(event.getX(), event.getY());
					mode = 2;
					pointerCoords = new float[4];
					pointerCoords[0] = pointerCoords[1] = event.getX();
					pointerCoords[2] = pointerCoords[3] = event.getY();
				}
				lastTapTime = 0;
			} else {
				lastTapTime = time;
			}
			lastPoint.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			spacing = calculateSpacing(event);
			// The pinch starts only when the fingers are more than 10 raw pixels apart; below
			// that, mode keeps its previous value.
			if (spacing > 10f) {
				savedMatrix.set(matrix);
				midpoint(pivot, event);
				mode = 2;  //start of pinch
			}
			pointerCoords = new float[4];
			pointerCoords[0] = event.getX(0);
			pointerCoords[1] = event.getX(1);
			pointerCoords[2] = event.getY(0);
			pointerCoords[3] = event.getY(1);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the gesture, so after a pinch the remaining finger does
			// nothing until a new touch begins.
			mode = 0;
			pointerCoords = null;
			break;
		case MotionEvent.ACTION_MOVE:
			float density = getResources().getDisplayMetrics().density;
			//drag mode: translate the view
			if (mode == 1) {
				matrix.set(savedMatrix);
				float distanceX = event.getX() - lastPoint.x;
				float distanceY = event.getY() - lastPoint.y;
				matrix.postTranslate(distanceX, distanceY);
				matrix.invert(inverseMatrix);
				//moved more than 20dp: no longer counts as a double tap
				float maxLength = 20 * density;
				float changed = Math.max(Math.abs(lastPoint.x - event.getX()), Math.abs(lastPoint.y - event.getY()));
				if (changed > maxLength) {
					lastTapTime = 0;
				}
			} else if (mode == 2) { 
				if (event.getPointerCount() > 1) {   //two-finger pinch
					float newSpacing = calculateSpacing(event);
					if (newSpacing > 10f * density) {
						matrix.set(savedMatrix);
						// For example, fingers 100 apart at pointer-down and 150 apart now give
						// 1.5, which is applied to the snapshot.
						float scale = (newSpacing / spacing);
						matrix.postScale(scale, scale, pivot.x, pivot.y);
						matrix.invert(inverseMatrix); // inverse matrix to get coordinate
					}
				}else { //zoom out and zoom in
					matrix.set(savedMatrix);
					// Ratio of the current y to the down y: a finger that went down at y=200 and
					// is now at y=300 gives 1.5, and moving above the down point shrinks the
					// content.
					float scale = event.getY() / lastPoint.y;
					matrix.postScale(scale, scale, pivot.x, pivot.y);
					matrix.invert(inverseMatrix);     //inverse matrix to get coordinate
				}
			}
		}
		invalidate();
		return true;
	}

}
