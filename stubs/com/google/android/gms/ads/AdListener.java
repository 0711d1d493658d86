// Stand-in for the Google Mobile Ads AdListener (not the real library): callbacks to override; the stand-in never calls them.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {}
}
