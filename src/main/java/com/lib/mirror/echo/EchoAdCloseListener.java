/*
 * When the ad is closed, the echo activity is asked to load the next one.
 */
package com.lib.mirror.echo;

import com.google.android.gms.ads.AdListener;

class EchoAdCloseListener extends AdListener 
{
	final Cut_Out_Act_Mirror_Echo act;
	EchoAdCloseListener(Cut_Out_Act_Mirror_Echo activity){ act=activity; }
	@Override
	public void onAdClosed() {
		act.loadAd();
	}
}
