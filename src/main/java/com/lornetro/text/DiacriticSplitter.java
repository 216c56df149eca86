package com.lornetro.text;

// Separates the diacritic marks of a word from its other characters, keeping their positions
class DiacriticSplitter {
    final ArabicShaper shaper;
    int diacriticIndices[];
    char baseChars[];
    int baseIndices[];
    char diacritics[];

    /**
     * Two passes: the first counts diacritics to size the arrays, the second records each
     * character with its index in s. An empty s gives four empty arrays.
     */
    DiacriticSplitter(final ArabicShaper shaper, final String s) {
        this.shaper = shaper;
        int i = 0;
        int j = s.length();
        int k = 0;
        for (int l = 0; l < j; l++) {
            if (shaper.isDiacritic(s.charAt(l)))
                k++;
        }
        diacriticIndices = new int[k];
        diacritics = new char[k];
        baseIndices = new int[j - k];
        baseChars = new char[j - k];
        int k1 = 0;
        for (int j1 = 0; j1 < s.length(); j1++)
            if (shaper.isDiacritic(s.charAt(j1))) {
                diacriticIndices[k1] = j1;
                diacritics[k1] = s.charAt(j1);
                k1++;
            } else {
                baseIndices[i] = j1;
                baseChars[i] = s.charAt(j1);
                i++;
            }

    }

    // Puts the given base characters back at their positions and re-inserts the diacritics
    String merge(String s) {
        // s must have exactly baseIndices.length characters, or s.charAt throws. Example: a 5-char
        // word with 2 diacritics takes a 3-char s and yields 5 chars.
        char ac[] = new char[s.length() + diacritics.length];
        for (int j = 0; j < baseIndices.length; j++)
            ac[baseIndices[j]] = s.charAt(j);

        for (int k = 0; k < diacriticIndices.length; k++)
            ac[diacriticIndices[k]] = diacritics[k];

        return new String(ac);
    }
}
