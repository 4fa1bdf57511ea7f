// Stand-in for Google Mobile Ads' interstitial: it reaches no ad server, so no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Always false, unlike the library once an ad loads.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
