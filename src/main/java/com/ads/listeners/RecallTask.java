/*
 * Runnable that logs and asks adManager to load an ad again when run.
 */
package com.ads.listeners;

import android.util.Log;

class RecallTask implements Runnable {
	final AdManager adManager;

	RecallTask(final AdManager adManager) {
		this.adManager = adManager;
	}

	@Override
	public void run() {
		Log.v("Ads", "Recall");
		adManager.loadAd();
	}
}
