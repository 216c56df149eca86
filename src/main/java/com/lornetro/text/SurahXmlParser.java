/*
 * Walks an XML pull stream from the parser's current position. It picks out the sura element whose
 * first attribute matches the requested number and collects the trimmed aya text inside it until
 * the next sura begins. Any exception from the parser ends the walk early.
 */
package com.lornetro.text;

import android.content.Context;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class SurahXmlParser {

    // Returns the surah name followed by the text of each aya of the requested sura
    public static ArrayList readSurahVerses(Context context,
                                            XmlPullParser parser, int number, String surahName) {

        boolean chapter_started = false;

        boolean chapter_finished = false;
        ArrayList verses = new ArrayList();
        try {
            verses.add(surahName);
            // If no sura matches, the list holds only surahName.
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("sura")) {
                        // The first attribute is compared as text, so number 18 matches only the
                        // value "18".
                        if (parser.getAttributeValue(0).equals(number + "")) {
                            chapter_started = true;
                            // nextTag already moves the parser forward, so continue skips the
                            // parser.next() at the bottom and the first aya is not passed over.
                            parser.nextTag();
                            chapter_finished = false;
                            continue;
                        } else if (chapter_started) {
                            chapter_finished = true;
                        }
                    }
                    // Set only when another sura tag appears after the requested one has started.
                    // The loop stops there instead of reading on to END_DOCUMENT.
                    if (chapter_finished) {
                        break;
                    }
                    if (parser.getName().equals("aya")) {
                        if (chapter_started) {
                            // The text comes from the aya's second attribute, not from the element
                            // body.
                            String txt = parser.getAttributeValue(1);
                            txt = txt.trim();
                            verses.add(txt);
                        }
                    }
                }
                parser.next();
            }
        } catch (Exception e) {
            // keep what was read so far
        }
        return verses;
    }

}
