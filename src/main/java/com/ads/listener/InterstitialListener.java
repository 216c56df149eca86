package com.ads.listener;

/**
 * Told by the ad manager when a shown interstitial has been closed.
 */
public interface InterstitialListener {
	/**
	 * Not the InterstitialListener in com.ads.listeners that AdManager gives the ad.
	 */
	void onAdDismissed();
}
