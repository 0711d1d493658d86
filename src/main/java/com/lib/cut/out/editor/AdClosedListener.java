/*
 * Starts loading the horizontal editor's next interstitial ad each time the shown one is closed.
 */
package com.lib.cut.out.editor;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final Cut_Out_Act_Edit_Horizontal editor;

    AdClosedListener(Cut_Out_Act_Edit_Horizontal editor) {
        this.editor = editor;
    }

    @Override
    public void onAdClosed() {
        this.editor.loadInterstitial();
    }
}
