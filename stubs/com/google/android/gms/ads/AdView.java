// Stand-in for the Google Mobile Ads AdView (not the real library): an empty view; nothing ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) { super(context); }
    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void loadAd(AdRequest request) {}
    public void destroy() {}
    public void pause() {}
    public void resume() {}
}
