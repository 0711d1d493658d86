/*
 * Hides the crop panel and toggles the echo panel, so after a click at most one of the two scroll
 * panels is visible.
 */
package com.lib.mirror.echo;

import android.view.View;

class EchoPanelSwapListener implements View.OnClickListener {
	final Cut_Out_Act_Mirror_Echo act;
	EchoPanelSwapListener(Cut_Out_Act_Mirror_Echo activity){ act=activity; }
	@Override
	public void onClick(View v) {
		act.cropScroll.setVisibility(View.INVISIBLE);
		if(act.echoScroll.getVisibility()==View.INVISIBLE)
			act.echoScroll.setVisibility(View.VISIBLE);
		else
			act.echoScroll.setVisibility(View.INVISIBLE);
	}
}
