/*
 * Separates the diacritics of a string from its base characters and records the original index of
 * each. The base characters can then be transformed on their own, and merge puts the diacritics
 * back afterwards. ArabicShaper's isDiacritic decides which characters count.
 */
package com.lornetro.text;

// Separates the diacritic marks of a word from its other characters, keeping their positions
class DiacriticSplitter {
    final ArabicShaper shaper;
    int diacriticIndices[];
    char baseChars[];
    int baseIndices[];
    char diacritics[];

    DiacriticSplitter(final ArabicShaper shaper, final String s) {
        this.shaper = shaper;
        int baseIndex = 0;
        int length = s.length();
        int diacriticCount = 0;
        // The first pass only counts diacritics, so the four arrays get their exact sizes before
        // the second pass fills them.
        for (int position = 0; position < length; position++) {
            if (shaper.isDiacritic(s.charAt(position)))
                diacriticCount++;
        }
        diacriticIndices = new int[diacriticCount];
        diacritics = new char[diacriticCount];
        baseIndices = new int[length - diacriticCount];
        baseChars = new char[length - diacriticCount];
        int diacriticIndex = 0;
        // Take a and b as base characters and x as a diacritic. "axb" gives baseChars [a,b] at
        // baseIndices [0,2] and diacritics [x] at diacriticIndices [1].
        for (int position = 0; position < s.length(); position++)
            if (shaper.isDiacritic(s.charAt(position))) {
                diacriticIndices[diacriticIndex] = position;
                diacritics[diacriticIndex] = s.charAt(position);
                diacriticIndex++;
            } else {
                baseIndices[baseIndex] = position;
                baseChars[baseIndex] = s.charAt(position);
                baseIndex++;
            }

    }

    // Puts the given base characters back at their positions and re-inserts the diacritics
    String merge(String s) {
        // s should hold exactly one character for each base index. Continuing the example,
        // merge("AB") puts A at 0, B at 2 and x at 1, giving "AxB".
        char chars[] = new char[s.length() + diacritics.length];
        for (int j = 0; j < baseIndices.length; j++)
            chars[baseIndices[j]] = s.charAt(j);

        for (int k = 0; k < diacriticIndices.length; k++)
            chars[diacriticIndices[k]] = diacritics[k];

        return new String(chars);
    }
}
