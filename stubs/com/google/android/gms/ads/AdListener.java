// Stand-in for the ad SDK's AdListener: the callbacks an ad reports, each doing nothing here.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {}
	public void onAdFailedToLoad(int errorCode) {}
	public void onAdLeftApplication() {}
	public void onAdOpened() {}
	public void onAdLoaded() {}
}
