/*
 * Keeps one interstitial ad and the activity it belongs to in static fields. displayInterstitial
 * shows the ad only when Helpers.randInt(0, 5) returns 1 and loading has finished, then requests
 * the next ad for the same activity.
 */
package org.privorio.santastown;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MyInterstitialAd {
	private static InterstitialAd interstitial;
	private static Activity mActivity;
	public static void load(Activity activity){
		try {
			interstitial = new InterstitialAd(activity);
			interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
			mActivity = activity;
		} catch (Exception e) {
		}
	}
	public static void displayInterstitial() {
		if (Helpers.randInt(0, 5) == 1)
			if (interstitial.isLoaded()){
				interstitial.show();
				load(mActivity);
			}
	}
}
