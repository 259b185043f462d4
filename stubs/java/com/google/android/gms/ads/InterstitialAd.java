/* Stand-in for Google Mobile Ads (ad services are not rebuilt): no ad is ever loaded. */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that never finishes loading, so it is never shown. */
public class InterstitialAd {
    private String mAdUnitId;

    public InterstitialAd(Context pContext) { }

    public void setAdUnitId(String pAdUnitId) { mAdUnitId = pAdUnitId; }
    public void loadAd(AdRequest pAdRequest) { }
    public boolean isLoaded() { return false; }
    public void show() { throw new IllegalStateException("No ad is loaded for " + mAdUnitId); }
}
