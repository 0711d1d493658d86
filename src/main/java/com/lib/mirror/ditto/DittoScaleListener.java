package com.lib.mirror.ditto;

import android.view.ScaleGestureDetector;

/**
 * Each scale event nudges act.mScaleFactor by a fixed 0.02 in the gesture's direction, whatever
 * the factor's size. A factor of exactly 1 changes nothing.
 */
class DittoScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	final Cut_Out_Act_Mirror_Ditto act;
	DittoScaleListener(Cut_Out_Act_Mirror_Ditto activity){ act=activity; }
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		act.isTransform = true;
		act.isClicked = false;
		if(detector.getScaleFactor()<1){
			act.mScaleFactor=act.mScaleFactor-0.02f;
		}else if(detector.getScaleFactor()>1){
			act.mScaleFactor=act.mScaleFactor+0.02f;
		}
		act.setScaleXY();
		return true;
	}
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		act.setPivotXY(detector.getFocusX(),detector.getFocusY());
		act.isTransform = true;
		act.isClicked = false;
		return true;
	}
	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		// Only the end of a gesture sets isClicked; begin and each step clear it.
		act.isClicked = true;
	}
}
