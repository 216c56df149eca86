/*
 * Follows the interstitial through the messages its listener logs under "interstitial Ad". It also
 * checks that the about, share and more-apps buttons start the intents expected of them.
 */
package com.lornetro.surahkahf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends AppTest {

	/** What the interstitial's listener has reported so far. */
	static List<String> interstitialEvents() {
		// Messages come back in the order they were logged during the current test.
		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("interstitial Ad"))
			events.add(item.msg);
		return events;
	}

	@Test
	public void interstitialShowsOnOpenReloadsAfterDismissalAndShowsOnBack() throws Exception {
		SurahActivity surah = openSurah().get();
		// Opening the surah screen loads an interstitial and shows it, which logs Loaded then
		// Closed. It then loads the next one.
		assertEquals(Arrays.asList("Loaded", "Closed", "Loaded"), interstitialEvents());

		surah.onBackPressed();
		// Runs the main looper's posted work before the log is read again.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("Loaded", "Closed", "Loaded", "Closed"), interstitialEvents());
	}

	@Test
	public void aboutShareAndMoreAppsStartTheirIntents() throws Exception {
		SurahActivity surah = openSurah().get();
		surah.findViewById(R.id.about).performClick();
		Intent about = shadowOf(surah).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		// The started intent is built into a real AboutActivity to check that its banner is
		// visible.
		View banner = Robolectric.buildActivity(AboutActivity.class, about).setup().get().findViewById(R.id.adView);
		assertEquals(View.VISIBLE, banner.getVisibility());

		surah.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(surah).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share wraps a plain-text intent in a chooser, read back from EXTRA_INTENT.
		assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

		surah.moreAppsButton.performClick();
		Intent store = shadowOf(surah).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("play.google.com", store.getData().getHost());
	}
}
