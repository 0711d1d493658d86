/*
 * Hides the echo panel and toggles the crop panel, so after a click at most one of the two scroll
 * panels is visible.
 */
package com.lib.mirror.echo;

import android.view.View;

class EchoPanelToggleListener implements View.OnClickListener {

	final Cut_Out_Act_Mirror_Echo act;
	EchoPanelToggleListener(Cut_Out_Act_Mirror_Echo activity){ act=activity; }
	@Override
	public void onClick(View v) {
		act.echoScroll.setVisibility(View.INVISIBLE);
		if(act.cropScroll.getVisibility()==View.INVISIBLE)
			act.cropScroll.setVisibility(View.VISIBLE);
		else
			act.cropScroll.setVisibility(View.INVISIBLE);
	}

}
