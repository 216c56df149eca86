/*
 * Checks how a surah row looks under saved settings. It also checks letter joining in
 * ArabicText.convertText, and that SurahXmlParser.readSurahVerses picks out one sura from a larger
 * document.
 */
package com.lornetro.surahkahf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;

import com.lornetro.text.ArabicText;
import com.lornetro.text.Ayah;
import com.lornetro.text.SurahXmlParser;
import com.settings.SettingsStore;

import java.io.StringReader;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

public class SurahScreenTest extends AppTest {

	@Test
	public void rowsShowShapedArabicAndTheSavedLinesColourAndSize() throws Exception {
		SettingsStore store = new SettingsStore(RuntimeEnvironment.getApplication());
		// Saved before the screen opens, so the screen picks them up while it is being created.
		store.saveSettings(3, 0, 0, "#DA2A2A", "#FFDEB1", 1, true, false, 2);
		// With lastRead at 40, the list opens with row 40 as the first one visible.
		store.saveLastRead(40);
		SurahActivity surah = openSurah().get();

		assertEquals(111, surah.adapter.getCount());
		// Items keep the unshaped letters and marks, and shaping happens only when a row view is
		// built.
		assertTrue(((Ayah) surah.adapter.getItem(0)).getArabic().startsWith("\u0628\u0650\u0633\u0652\u0645\u0650 "));
		assertEquals(40, surah.listView.getFirstVisiblePosition());

		View row = surah.adapter.getView(1, null, surah.listView);
		TextView arabic = row.findViewById(R.id.arabic);
		TextView translation = row.findViewById(R.id.engtranslation);
		// Alef wasla, lam-sukun, ha-fatha, mim-sukun, dal-damma: isolated, initial, medial, medial, final.
		assertTrue(arabic.getText().toString().startsWith("\uFB50\uFEDF\u06E1\uFEA4\u064E\uFEE4\u06E1\uFEAA\u064F "));
		assertEquals(View.VISIBLE, translation.getVisibility());
		assertTrue(translation.getText().toString().startsWith("[All] praise is [due] to Allah"));
		assertEquals(View.GONE, row.findViewById(R.id.transiltration).getVisibility());
		assertEquals(Color.parseColor("#DA2A2A"), arabic.getCurrentTextColor());
		assertEquals(Color.parseColor("#FFDEB1"), ((ColorDrawable) row.getBackground()).getColor());
		assertEquals(58f, arabic.getTextSize(), 0f); // medium screen, face 2, size index 3
		assertEquals(43f, translation.getTextSize(), 0f);
	}

	@Test
	public void arabicLettersJoinByTheirNeighbours() {
		// Ba, sin, mim: initial, medial, final, with the marks where they were.
		assertEquals("\uFE91\u064E\uFEB4\u0652\uFEE2 ", ArabicText.convertText("\u0628\u064E\u0633\u0652\u0645"));
		// Dal does not join forward, so ya starts again; nun ends the word.
		assertEquals("\uFEA9\uFEF3\uFEE6 ", ArabicText.convertText("\u062F\u064A\u0646"));
		// Characters that are not Arabic pass through unchanged. A lone ba with no joining
		// neighbours takes its isolated form, and a space is added at the end.
		assertEquals("(\uFE8F) ", ArabicText.convertText("(\u0628)"));
		assertEquals("Allah 18 ", ArabicText.convertText("Allah 18"));
		// Null gives an empty string, without the added space.
		assertEquals("", ArabicText.convertText(null));
	}

	@Test
	public void parserReadsOnlyTheRequestedSura() throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		// Three suras in one document, so the test can check that its neighbours 17 and 19 are
		// skipped.
		parser.setInput(new StringReader("<quran><sura index=\"17\"><aya index=\"1\" text=\"a\"/></sura>"
				+ "<sura index=\"18\"><aya index=\"1\" text=\" b \"/><aya index=\"2\" text=\"c\"/></sura>"
				+ "<sura index=\"19\"><aya index=\"1\" text=\"d\"/></sura></quran>"));
		// The list starts with the name passed in, followed by each aya's text trimmed, so " b "
		// comes back as "b".
		assertEquals(Arrays.asList("Kahf", "b", "c"),
				SurahXmlParser.readSurahVerses(RuntimeEnvironment.getApplication(), parser, 18, "Kahf"));
	}
}
