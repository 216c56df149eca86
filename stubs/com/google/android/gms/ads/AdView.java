// Stand-in for the ad SDK's banner AdView: an empty view whose every load is answered as filled.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Always reports loaded and never a failure, unlike the ad SDK.
	 */
	public void loadAd(AdRequest request) {
		final AdListener listener = adListener;
		if (listener != null) {
			post(new Runnable() {
				public void run() {
					listener.onAdLoaded();
				}
			});
		}
	}

	public void resume() {}
	public void pause() {}
	public void destroy() {}
}
