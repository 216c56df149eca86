package com.lornetro.surahkahf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ads.listeners.AdManager;
import com.google.android.gms.ads.AdView;

public class AboutActivity extends Activity {
	
	ImageView adImage;
	AdView adView;
	AdManager adManager;
	
	
	// START: On Create
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		setupViews();
		
	}
	// END: On Create
	
	
	
	// START: Setup views
	private void setupViews() {
		
		adImage = (ImageView) findViewById(R.id.adimg);
		adView = (AdView) findViewById(R.id.adView);
		
		// Both ad views start hidden; the AdManager receives the AdView and is left to decide
		// whether it is shown.
		adImage.setVisibility(ImageView.GONE);
		adView.setVisibility(AdView.GONE);
		adManager = new AdManager(this, adView);
		
	}
	// END: Setup views
	
	
	
	// START: On click ad image
	public void onClickAdImage(View v) {
	}
	// END: On click ad image


	@Override
	protected void onResume() {
		super.onResume();
		// The ad manager's lifecycle mirrors the activity's, so resume, pause and destroy must
		// stay paired with these callbacks.
		adManager.resume();
	}



	@Override
	protected void onPause() {
		super.onPause();
		adManager.pause();
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		adManager.destroy();
	}

}
