package com.lib.mirror.ditto;

import android.view.ScaleGestureDetector;

/**
 * Each scale event nudges act.scale by a fixed 0.02 in the gesture's direction, whatever the
 * factor's size. A factor of exactly 1 changes nothing.
 */
class DittoScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	final Cut_Out_Act_Mirror_Ditto act;
	DittoScaleListener(Cut_Out_Act_Mirror_Ditto activity){ act=activity; }
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		act.previewBusy = true;
		act.pendingReset = false;
		if(detector.getScaleFactor()<1){
			act.scale=act.scale-0.02f;
		}else if(detector.getScaleFactor()>1){
			act.scale=act.scale+0.02f;
		}
		act.applyScale();
		return true;
	}
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		act.setPivot(detector.getFocusX(),detector.getFocusY());
		act.previewBusy = true;
		act.pendingReset = false;
		return true;
	}
	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		// Only the end of a gesture sets pendingReset; begin and each step clear it.
		act.pendingReset = true;
	}
}
