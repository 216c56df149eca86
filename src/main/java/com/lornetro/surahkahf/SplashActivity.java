package com.lornetro.surahkahf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.settings.SettingsStore;

/**
 * Entry screen; it records the device's screen size class before the main screen opens.
 */
public class SplashActivity extends Activity implements AnimationListener {
	
	SettingsStore settingsStore;
	TextView titleText, screenSizeText;
	Animation blinkAnimation;
	String screenSize = "";
	Context context = this;
	
	
	// START: On Create
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView(R.layout.splash);
		titleText = (TextView)findViewById( R.id.textView1 );
		screenSizeText = (TextView)findViewById( R.id.textViewScreenSize );
		// The screen size comes from a text view whose text depends on which layout resource is
		// loaded, so it is expected to be small, medium or large as SettingsActivity requires.
		screenSize = screenSizeText.getText().toString();
		
		blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_anim);
		blinkAnimation.setAnimationListener(this);
		titleText.startAnimation(blinkAnimation);
		
		settingsStore = new SettingsStore( getApplicationContext() );
		// Saved on every launch so settings always use the current device's size class.
		settingsStore.saveScreenSize( screenSize );
		
	}
	// END: On Create

	
	
	// START: On animation start
	@Override
	public void onAnimationStart(Animation animation) {}
	// END: On animation start
	
	
	
	// START: On animation repeat 
	@Override
	public void onAnimationRepeat(Animation animation) {}
	// END: On animation repeat 
	
	
	
	// START: On animation end 
	@Override
	public void onAnimationEnd(Animation animation) {}
	// END: On animation end 
	
	
	
	// START: Open Surah Activity
	public void openActivity( View v ) {
		
		// Opened by a view click rather than the end of the animation; finish drops the splash
		// from the back stack.
		Intent intent = new Intent(SplashActivity.this, SurahActivity.class);
		startActivity(intent);
		finish();
		
	}
	// END: Open Surah Activity
	
}
