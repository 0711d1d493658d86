/*
 * Pinch listener for the echo screen. Each scale step moves act.scale by 0.02 in the pinch
 * direction, whatever the gesture's size, and then applies it; a factor of exactly 1 changes
 * nothing. The gesture sets previewBusy and clears pendingReset, and its end sets pendingReset
 * again.
 */
package com.lib.mirror.echo;

import android.view.ScaleGestureDetector;

class EchoScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	final Cut_Out_Act_Mirror_Echo act;
	EchoScaleListener(Cut_Out_Act_Mirror_Echo activity){ act=activity; }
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
		act.pendingReset = true;
	}
}
