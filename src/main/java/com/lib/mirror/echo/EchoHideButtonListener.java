/*
 * Hides the given image button; INVISIBLE keeps its layout space, unlike GONE, so the surrounding
 * views don't shift.
 */
package com.lib.mirror.echo;

import android.view.View;
import android.widget.ImageButton;

class EchoHideButtonListener implements View.OnClickListener {
	final Cut_Out_Act_Mirror_Echo act;
	final ImageButton hideBtn;
	EchoHideButtonListener(Cut_Out_Act_Mirror_Echo activity, ImageButton btn){ act=activity; hideBtn=btn; }
	@Override
	public void onClick(View v) {
		hideBtn.setVisibility(View.INVISIBLE);
	}
}
