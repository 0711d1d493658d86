/*
 * Reloads an interstitial when the shown ad is closed, by calling loadInterstitial on the owning
 * Cut_Out_Act_Smooth.
 */
package com.velledor.photocutpasteplus;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final Cut_Out_Act_Smooth activity;

    AdClosedListener(Cut_Out_Act_Smooth activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitial();
    }
}
