package com.lornetro.surahkahf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as a person does. The host is set up first: its MediaPlayer is told that each
 * recitation lasts 40 minutes, and AsyncTask work runs in place.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void setUpHost() {
		// 2,400,000 ms is 40 minutes, with 0 ms to prepare.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2400000, 0));
		// AsyncTask work then runs at once on the calling thread, so the loader finishes inside
		// setup().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** The activity that the launcher's intent for the package opens. */
	Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Null if the manifest names no launcher activity, and the test then fails here.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
	}

	/** Launches the app and taps the splash title, which opens the surah screen. */
	ActivityController<SurahActivity> openSurah() throws Exception {
		Activity splash = launch();
		splash.findViewById(R.id.textView1).performClick();
		// setup() runs create, start and resume; the controller is returned so tests can pause and
		// resume the screen later.
		return Robolectric.buildActivity(SurahActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
	}
}
