/*
 * Shows or hides a banner according to ad load results. A failed load logs the error text from
 * adManager and collapses adManager.adView with GONE, a successful load makes it VISIBLE, and the
 * other events are only logged.
 */
package com.ads.listeners;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdEventListener extends AdListener {
	final AdManager adManager;

	AdEventListener(final AdManager adManager) {
		this.adManager = adManager;
	}

	@Override
	public void onAdClosed() {
		Log.d("Ads", "onAdClosed");
	}

	@Override
	public void onAdFailedToLoad(final int errorCode) {
		Log.d("Ads", "onAdFailedToLoad: " + adManager.getError(errorCode));
		// GONE rather than INVISIBLE, so the banner takes no layout space until a later load
		// succeeds.
		adManager.adView.setVisibility(View.GONE);
	}

	@Override
	public void onAdLeftApplication() {
		Log.d("Ads", "onAdLeftApplication");
	}

	@Override
	public void onAdOpened() {
		Log.d("Ads", "onAdOpened");
	}

	@Override
	public void onAdLoaded() {
		Log.d("Ads", "onAdLoaded");
		adManager.adView.setVisibility(View.VISIBLE);
	}
}
