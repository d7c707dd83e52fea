// Stand-in for the mobile ads SDK's AdListener (no ad service is rebuilt here): the callbacks that
// AdView and InterstitialAd report to.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {}
	public void onAdFailedToLoad(int errorCode) {}
	public void onAdOpened() {}
	public void onAdClosed() {}
}
