// Stand-in for the ad SDK's AdListener (play-services-ads is not served here).
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
