/*
 * Drives one activity's banner AdView and one interstitial ad. The activity calls resume, pause
 * and destroy from its lifecycle. resume posts recallTask to a handler, and pause and destroy
 * cancel it before the banner is paused or released. loadInterstitial replaces any earlier
 * interstitial, and showInterstitial, which onExit also uses, shows it only once it reports
 * loaded.
 */
package com.ads.listeners;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the banner into the screen's AdView and the interstitial, following the activity's
 * lifecycle.
 */
public class AdManager {
	final Activity activity;
	final AdView adView;
	/**
	 * Package-private so that classes handed this manager can read it.
	 */
	com.ads.listener.InterstitialListener listener;
	private InterstitialAd interstitialAd;
	/**
	 * The no-argument Handler binds to the creating thread's looper, so the manager must be built
	 * on a thread that has one.
	 */
	private final Handler handler = new Handler();
	/**
	 * One instance built once, so removeCallbacks can find and drop its pending posts.
	 */
	private final RecallTask recallTask = new RecallTask(this);

	public AdManager(Activity activity, AdView adView) {
		this.activity = activity;
		this.adView = adView;
	}

	public void setListener(com.ads.listener.InterstitialListener listener) {
		this.listener = listener;
	}

	void loadAd() {
		adView.setAdListener(new AdEventListener(this));
		adView.loadAd(new AdRequest.Builder().build());
	}

	public void resume() {
		adView.resume();
		handler.post(recallTask);
	}

	public void pause() {
		handler.removeCallbacks(recallTask);
		adView.pause();
	}

	public void destroy() {
		handler.removeCallbacks(recallTask);
		adView.destroy();
	}

	/**
	 * Codes outside the four AdRequest constants give "Unknown error".
	 */
	String getError(int errorCode) {
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			return "Internal error";
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			return "Invalid request";
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			return "Network Error";
		case AdRequest.ERROR_CODE_NO_FILL:
			return "No fill";
		default:
			return "Unknown error";
		}
	}

	public void loadInterstitial(String adUnitId, boolean autoShow) {
		// Each call makes a fresh ad, so showInterstitial only ever acts on the newest one.
		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(adUnitId);
		interstitialAd.setAdListener(new InterstitialListener(this, autoShow));
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public void showInterstitial() {
		// Null before the first loadInterstitial, and false until that load reports back, so early
		// calls do nothing.
		if (interstitialAd != null && interstitialAd.isLoaded())
			interstitialAd.show();
	}

	public void onExit() {
		showInterstitial();
	}
}
