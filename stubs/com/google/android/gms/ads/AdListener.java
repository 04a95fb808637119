// Stand-in for the ad SDK's listener of ad events.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}
}
