/*
 * Starts the app from its launcher intent and checks the first screen's setup. That screen stores
 * the screen size "medium", and tapping its title starts SurahActivity and finishes the first
 * screen. The surah list then holds 111 rows.
 */
package com.lornetro.surahkahf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.settings.SettingsStore;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

	@Test
	public void launcherShowsSplashAndTitleOpensSurah() throws Exception {
		Activity splash = launch();
		assertEquals("medium", new SettingsStore(splash).getScreenSize());

		splash.findViewById(R.id.textView1).performClick();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(SurahActivity.class.getName(), next.getComponent().getClassName());
		// The first screen finishes itself once it has started SurahActivity.
		assertTrue(splash.isFinishing());

		SurahActivity surah = Robolectric.buildActivity(SurahActivity.class, next).setup().get();
		assertEquals(111, surah.listView.getAdapter().getCount());
	}
}
