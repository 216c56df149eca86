/*
 * Prepares Arabic text for display one word at a time. Words with no diacritic pass through
 * unchanged, and words made only of diacritics are shaped whole by ArabicShaper. Mixed words are
 * cut into alternating runs of diacritic and other characters, and each run is shaped separately
 * and joined back. The tables in ArabicShaper decide which characters are diacritics.
 */
package com.lornetro.text;

import java.util.ArrayList;

public class ArabicText {

    /**
     * A character counts as a diacritic if it equals the first entry of any glyphForms row or any
     * entry of diacriticChars. The second table is still scanned after a match in the first.
     */
    private static boolean isDiacritic(char c) {
        boolean ret = false;
        for (int i = 0; i < ArabicShaper.glyphForms.length; i++) {
            if (ArabicShaper.glyphForms[i][0] == c) {
                ret = true;
                break;
            }
        }
        for (int i = 0; i < ArabicShaper.diacriticChars.length; i++) {
            if (ArabicShaper.diacriticChars[i] == c) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Returns false for an empty string.
     */
    public static boolean containsDiacritic(String text) {
        boolean ret = false;
        for (int i = 0; i < text.length(); i++) {
            if (isDiacritic(text.charAt(i))) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Returns true for an empty string, since no character can fail the test.
     */
    public static boolean isAllDiacritic(String text) {
        boolean ret = true;
        for (int i = 0; i < text.length(); i++) {
            if (!isDiacritic(text.charAt(i))
                    ) {
                ret = false;
                break;
            }
        }
        return ret;
    }

    /**
     * Each word is followed by one space, including the last, so the output ends with a trailing
     * space. A null text gives "".
     */
    public static String convertText(String text) {
        String[] words = splitWords(text);
        StringBuffer strBuff = new StringBuffer("");
        for (int i = 0; i < words.length; i++) {
            if (containsDiacritic(words[i])) {
                if (isAllDiacritic(words[i])) {
                    strBuff.append(new ArabicShaper(words[i]).shape());
                } else {
                    String[] strBits = splitBySegments(words[i]);
                    for (int j = 0; j < strBits.length; j++) {
                        strBuff.append(new ArabicShaper(strBits[j]).shape());
                    }
                }
            } else {
                strBuff.append(words[i]);
            }
            strBuff.append(" ");
        }
        return strBuff.toString();
    }

    /**
     * Splits on each single whitespace character, so a double space produces an empty word, and
     * convertText still appends a space for it.
     */
    private static String[] splitWords(String text) {
        if (text != null)
            return text.split("\\s");
        else
            return new String[0];
    }

    // Splits the text into runs that alternate between matching and non-matching characters
    private static String[] splitBySegments(String text) {
        ArrayList segments = new ArrayList();
        String segment = "";
        // Take a and b as non-diacritics and x as a diacritic. "axb" builds the segment "a", then
        // x closes it and starts "x", then b closes that and starts "b", which ends as
        // ["a","x","b"]. A run is cut only when the character type changes.
        for (int i = 0; i < text.length(); i++) {
            if (isDiacritic(text.charAt(i))) {
                if (!segment.equals("") && !isAllDiacritic(segment)) {
                    segments.add(segment);
                    segment = "";
                    segment += text.charAt(i);

                } else {
                    segment += text.charAt(i);

                }
            } else {
                if (!segment.equals("") && isAllDiacritic(segment)) {
                    segments.add(segment);
                    segment = "";
                    segment += text.charAt(i);
                } else {
                    segment += text.charAt(i);
                }
            }
        }
        // Adds the last run, which the loop never closes. An empty input gives an empty array.
        if (!segment.equals(""))
            segments.add(segment);

        return (String[]) segments.toArray(new String[segments.size()]);
    }

}
