/*
 * Passes both the base and the mirrored bitmaps through mirrorBitmap, then refreshes the echo
 * images so the view shows the updated pair.
 */
package com.lib.mirror.echo;

import android.view.View;

class EchoRotateListener implements View.OnClickListener {
	final Cut_Out_Act_Mirror_Echo act;
	EchoRotateListener(Cut_Out_Act_Mirror_Echo activity){ act=activity; }
	@Override
	public void onClick(View v) {
		act.baseBitmap = act.mirrorBitmap(act.baseBitmap);
		act.mirroredBitmap = act.mirrorBitmap(act.mirroredBitmap);
		act.updateEchoImages();
	}
}
