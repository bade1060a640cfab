/* Stand-in for the Google Mobile Ads listener: the ad events that the app may override. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
