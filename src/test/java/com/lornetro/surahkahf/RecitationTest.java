/*
 * Drives the surah screen's recitation controls. The main looper is stepped task by task, and the
 * clock is moved by hand. The highlighted ayah is read from the application object. The tests
 * cover play and pause keeping the position, stop rewinding, row taps seeking, the play button
 * waiting for the loader's AsyncTask, checks in the go-to dialog, and pausing during phone calls.
 */
package com.lornetro.surahkahf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

public class RecitationTest extends AppTest {

	/**
	 * Lets the player finish a seek, then play on for the given time. The ticker posts itself
	 * again at once, so the looper runs one task at a time.
	 */
	static void playFor(long millis) {
		// The clock moves once, halfway through. The first 20 tasks finish the seek at the old
		// time, and the last 20 let the ticker see the new position. For example, playFor(17000)
		// moves 17 s ahead, past ayah 2's start at 16.6 s.
		for (int i = 0; i < 40; i++) {
			if (i == 20)
				ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	static int highlighted(SurahActivity surah) {
		// Reads -1 once stop has cleared the highlight.
		return ((GlobalClass) surah.getApplication()).highlightedAyah;
	}

	@Test
	public void playHighlightsTheAyahsReachedAndPauseKeepsThePosition() throws Exception {
		SurahActivity surah = openSurah().get();
		surah.playButton.performClick();
		playFor(17000); // ayah 2 starts at 16.6 s
		assertEquals(2, highlighted(surah));
		assertEquals(R.drawable.back_pause, shadowOf(surah.playButton.getDrawable()).getCreatedFromResId());

		surah.playButton.performClick();
		// The position is kept at pause and compared after play, so resuming must not restart the
		// recitation.
		int position = surah.player.getCurrentPosition();
		assertFalse(surah.player.isPlaying());
		assertEquals(R.drawable.back_play, shadowOf(surah.playButton.getDrawable()).getCreatedFromResId());
		surah.playButton.performClick();
		assertEquals(position, surah.player.getCurrentPosition());
	}

	@Test
	public void stopClearsTheHighlightAndRewinds() throws Exception {
		SurahActivity surah = openSurah().get();
		surah.playButton.performClick();
		playFor(6000);
		surah.stopButton.performClick();
		// Lets the work that stop posts finish before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(-1, highlighted(surah));
		assertEquals(0, surah.player.getCurrentPosition());
		assertFalse(surah.player.isPlaying());

		// No view is passed, only position 7 and id 7.
		surah.listView.performItemClick(null, 7, 7); // a row tapped after stop, then play, pause, play
		surah.playButton.performClick();
		playFor(1000);
		surah.playButton.performClick();
		int position = surah.player.getCurrentPosition();
		surah.playButton.performClick();
		playFor(0);
		// playFor(0) moves no time, so the position should match the paused one within 500 ms.
		assertEquals(position, surah.player.getCurrentPosition(), 500);
	}

	@Test
	public void tappingARowWhilePlayingJumpsToThatAyah() throws Exception {
		SurahActivity surah = openSurah().get();
		surah.playButton.performClick();
		playFor(1000);
		surah.listView.performItemClick(null, 7, 7);
		playFor(0);
		assertEquals(7, highlighted(surah));
		// 76100 ms is where the test expects ayah 7 to start for the default reciter.
		assertEquals(76100, surah.player.getCurrentPosition(), 500);
		assertTrue(surah.player.isPlaying());

		surah.listView.performItemClick(null, 110, 110); // the recitation goes on past the last ayah's start
		// Playback goes on 200 s after the last row's start rather than stopping there.
		playFor(200000);
		assertTrue(surah.player.isPlaying());
	}

	@Test
	public void thePlayButtonWaitsForTheLoader() throws Exception {
		List<Runnable> background = new ArrayList<>();
		// Background work is queued in a list instead of run at once, so the screen is seen before
		// the loader finishes. The player already exists at that point.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		SurahActivity surah = openSurah().get();
		assertFalse(surah.playButton.isClickable());
		assertNotNull(surah.player);

		// Running the queued work and then idling delivers the loader's result on the main thread,
		// which makes the button clickable.
		background.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(surah.playButton.isClickable());
		assertEquals(111, surah.listView.getCount());
	}

	@Test
	public void goToSelectsAValidAyahAndToastsOtherwise() throws Exception {
		SurahActivity surah = openSurah().get();
		goTo(surah, "110");
		assertEquals(110, highlighted(surah));
		goTo(surah, "111");
		// "111" is rejected and the empty string gets its own toast. Neither one moves the
		// highlight away from 110.
		assertEquals("Invalid Input", ShadowToast.getTextOfLatestToast());
		goTo(surah, "");
		assertEquals("Enter a Valid Value", ShadowToast.getTextOfLatestToast());
		assertEquals(110, highlighted(surah));
	}

	private static void goTo(SurahActivity surah, String number) {
		surah.gotoButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(number);
		// Pressing the positive button submits the typed number.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the work posted by the dialog run before the caller checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aCallPausesWhatPlaysAndResumesOnlyThat() throws Exception {
		SurahActivity surah = openSurah().get();
		TelephonyManager phone = surah.getSystemService(TelephonyManager.class);
		surah.playButton.performClick();
		// A ringing call pauses playback, and going back to idle resumes it.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(surah.player.isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(surah.player.isPlaying());

		surah.playButton.performClick();
		// This time playback was paused by the person first, so the call ending must not start it
		// again.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(surah.player.isPlaying());
	}
}
