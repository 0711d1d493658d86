/*
 * Calls the ditto activity's loadAd each time an ad is closed.
 */
package com.lib.mirror.ditto;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {
    final Cut_Out_Act_Mirror_Ditto activity;

    AdCloseListener(final Cut_Out_Act_Mirror_Ditto ditto) {
        this.activity = ditto;
    }

    public void onAdClosed() {
        this.activity.loadAd();
    }
}
