// Stand-in for the ad SDK's InterstitialAd: every load is answered as filled, and show() reports
// the ad opened and then closed, as when a person closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private AdListener adListener = new AdListener() {};
	private boolean loaded;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) {}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
				adListener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Reports closed at once, unlike the ad SDK, which waits for the person to close it.
	 */
	public void show() {
		loaded = false;
		adListener.onAdOpened();
		adListener.onAdClosed();
	}
}
