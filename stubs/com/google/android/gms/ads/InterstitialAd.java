// Stand-in for the mobile ads SDK's InterstitialAd (no ad service is rebuilt here): a load is
// reported as done on the main thread, and showing reports the ad opened and closed at once,
// since nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private AdListener listener;
	private volatile boolean carregado;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		carregado = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				carregado = true;
				if (listener != null) listener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return carregado;
	}

	public void show() {
		if (!carregado) return;
		carregado = false;
		if (listener != null) {
			listener.onAdOpened();
			listener.onAdClosed();
		}
	}
}
