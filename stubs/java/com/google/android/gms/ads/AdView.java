/* Stand-in for Google Mobile Ads (ad services are not rebuilt): no ad is ever loaded. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner's place in the layout; it stays empty. */
public class AdView extends View {
    public AdView(Context pContext) { super(pContext); }
    public AdView(Context pContext, AttributeSet pAttrs) { super(pContext, pAttrs); }

    public void loadAd(AdRequest pAdRequest) { }
}
