/*
 * Checks the settings screen two ways. Choices saved there must show on the surah screen once it
 * resumes, and reset must write fixed defaults through SettingsStore. openSettings copies real
 * navigation: the surah controller is paused before settings is built from the intent it started,
 * so the later resume runs the surah screen's resume path again.
 */
package com.lornetro.surahkahf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.settings.SettingsStore;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.util.DataSource;

public class SettingsTest extends AppTest {

	/** Opens settings from the surah screen, which is paused meanwhile. */
	static SettingsActivity openSettings(ActivityController<SurahActivity> surah) {
		surah.get().findViewById(R.id.settings).performClick();
		// The pause comes after the click and before settings is built, the same order as a real
		// screen switch.
		surah.pause();
		return Robolectric.buildActivity(SettingsActivity.class, shadowOf(surah.get()).getNextStartedActivity())
				.setup().get();
	}

	@Test
	public void savedSettingsApplyBackOnTheSurahScreen() throws Exception {
		ActivityController<SurahActivity> controller = openSurah();
		SettingsActivity settings = openSettings(controller);
		View screen = settings.findViewById(R.id.save).getRootView();
		screen.findViewWithTag("9").performClick(); // second font colour
		screen.findViewWithTag("3").performClick(); // translation off
		screen.findViewWithTag("2").performClick(); // reciter 2
		screen.findViewById(R.id.save).performClick();
		// Saving finishes the settings screen.
		assertTrue(settings.isFinishing());

		// Resuming the same controller is what applies the newly saved values.
		SurahActivity surah = controller.resume().get();
		// With no view to recycle, row 1 is built fresh from the current settings.
		View row = surah.adapter.getView(1, null, surah.listView);
		assertEquals(Color.parseColor("#DA2A2A"), ((TextView) row.findViewById(R.id.arabic)).getCurrentTextColor());
		assertEquals(View.GONE, row.findViewById(R.id.engtranslation).getVisibility());
		// Choosing reciter 2 switches the player to the raw resource surah_kahf_2.
		assertEquals(DataSource.toDataSource("android.resource://com.lornetro.surahkahf/" + R.raw.surah_kahf_2),
				shadowOf(surah.player).getDataSource());
		surah.playButton.performClick();
		RecitationTest.playFor(0);
		assertEquals(3600, surah.player.getCurrentPosition(), 500); // secondReciterTimes[0]
	}

	@Test
	public void resetWritesTheDefaults() throws Exception {
		SettingsStore store = new SettingsStore(RuntimeEnvironment.getApplication());
		// Values that differ from the defaults are saved first, so the reset can be seen replacing
		// them.
		store.saveSettings(5, 0, 0, "#3218C3", "#95CAFF", 2, false, true, 3);
		SettingsActivity settings = openSettings(openSurah());
		settings.findViewById(R.id.reset).performClick();
		assertTrue(settings.isFinishing());

		HashMap<String, Integer> fonts = store.getFontSettings();
		// These reset values differ from the getters' own fallbacks. For example, fontIndex is 2
		// here but -1 when never saved, and transliteration is false here but true when never
		// saved.
		assertEquals(2, (int) fonts.get("fontIndex"));
		assertEquals(1, (int) fonts.get("faceArabic"));
		assertEquals(1, (int) fonts.get("reciter"));
		assertEquals("#2B2A26", store.getColors().get("fontColor"));
		assertEquals("#FBF8F3", store.getColors().get("backgrndColor"));
		assertEquals(true, store.getShowOptions().get("translation"));
		assertEquals(false, store.getShowOptions().get("transliteration"));
	}
}
