/*
 * Stand-in for the ad library's InterstitialAd. There is no ad server, so a load never receives
 * an ad, the listener is never told of one and nothing is shown.
 */
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
	public InterstitialAd(Activity activity, String adUnitId) {
	}
	public void loadAd(AdRequest request) {
	}
	public void setAdListener(AdListener listener) {
	}
	public void show() {
	}
}
