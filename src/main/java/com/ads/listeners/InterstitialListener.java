/*
 * Handles interstitial ad events for adManager: when built with autoShow true it shows the
 * interstitial as soon as it loads, and when the ad is closed it passes onAdDismissed to
 * adManager.listener if one is set.
 */
package com.ads.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {
	final AdManager adManager;
	private final boolean autoShow;

	InterstitialListener(final AdManager adManager, final boolean autoShow) {
		this.adManager = adManager;
		this.autoShow = autoShow;
	}

	@Override
	public void onAdClosed() {
		Log.d("interstitial Ad", "Closed");
		// Skipped when no listener is registered, so closing an ad needs no callback.
		if (adManager.listener != null)
			adManager.listener.onAdDismissed();
	}

	@Override
	public void onAdFailedToLoad(final int errorCode) {
		super.onAdFailedToLoad(errorCode);
		Log.d("Ads", "onAdFailedToLoad: " + adManager.getError(errorCode));
	}

	@Override
	public void onAdLoaded() {
		Log.v("interstitial Ad", "Loaded");
		if (autoShow)
			adManager.showInterstitial();
	}
}
