package com.lornetro.text;

/**
 * Gives each Arabic letter of a text the presentation form that its neighbours call for, one form
 * per letter, keeping the marks where they were.
 */
public class ArabicShaper {

    // Letters that join only the letter before them: isolated and final forms alone.
    private static final String RIGHT_JOINING = "\u0622\u0623\u0624\u0625\u0627\u0629\u062F\u0630\u0631\u0632\u0648\u0649";

    /**
     * One row per letter: the letter, then its isolated and final forms, then, for letters that
     * join on both sides, its initial and medial forms. Hamza has its isolated form alone.
     */
    static char[][] glyphForms = new char[38][];

    // Harakat, tanween, shadda, sukun, superscript alef and the Quranic signs.
    static char[] diacriticChars = new char[11 + 21 + 1 + 24];

    static {
        // Rows: hamza 1, U+0622..U+063A 25, U+0641..U+064A 10, tatweel 1, alef wasla 1, 38 in all,
        // which is the array size.
        int row = 0;
        // Two entries, so hamza keeps its isolated form and breaks the join on both sides.
        glyphForms[row++] = new char[]{'\u0621', '\uFE80'};
        char form = '\uFE81';
        // The forms follow in an unbroken run, so each letter must take exactly its count: U+0622
        // takes U+FE81 and U+FE82, so U+0623 starts at U+FE83.
        for (char c = '\u0622'; c <= '\u064A'; c++) {
            if (c > '\u063A' && c < '\u0641')
                continue;
            char[] forms = new char[RIGHT_JOINING.indexOf(c) >= 0 ? 3 : 5];
            forms[0] = c;
            for (int i = 1; i < forms.length; i++)
                forms[i] = form++;
            glyphForms[row++] = forms;
        }
        // Tatweel is the same in every form and has five entries, so it joins on both sides.
        glyphForms[row++] = new char[]{'\u0640', '\u0640', '\u0640', '\u0640', '\u0640'};
        glyphForms[row] = new char[]{'\u0671', '\uFB50', '\uFB51'};

        // 11 + 21 + 1 + 24 = 57 fills the array exactly; a range that changes needs the size
        // changed too.
        int i = 0;
        for (char c = '\u0610'; c <= '\u061A'; c++)
            diacriticChars[i++] = c;
        for (char c = '\u064B'; c <= '\u065F'; c++)
            diacriticChars[i++] = c;
        diacriticChars[i++] = '\u0670';
        for (char c = '\u06D6'; c <= '\u06ED'; c++)
            diacriticChars[i++] = c;
    }

    private final String text;

    public ArabicShaper(String text) {
        this.text = text;
    }

    public String shape() {
        // Joins are judged between base letters, so a mark between two letters does not break the
        // join.
        DiacriticSplitter splitter = new DiacriticSplitter(this, text);
        char[] letters = splitter.baseChars;
        char[] shaped = new char[letters.length];
        for (int i = 0; i < letters.length; i++) {
            char[] forms = formsOf(letters[i]);
            // Characters without a row (spaces, digits, Latin, brackets) pass through unchanged.
            if (forms == null || forms.length == 2) {
                shaped[i] = forms == null ? letters[i] : forms[1];
                continue;
            }
            char[] before = i > 0 ? formsOf(letters[i - 1]) : null;
            char[] after = i + 1 < letters.length ? formsOf(letters[i + 1]) : null;
            // Only a letter with five forms joins to the one after it.
            boolean joinsBefore = before != null && before.length == 5;
            // Any next letter with forms, except hamza, can take a join from this one.
            boolean joinsAfter = forms.length == 5 && after != null && after.length > 2;
            // Index 1 is isolated, 2 final, 3 initial, 4 medial.
            if (joinsBefore)
                shaped[i] = joinsAfter ? forms[4] : forms[2];
            else
                shaped[i] = joinsAfter ? forms[3] : forms[1];
        }
        return splitter.merge(new String(shaped));
    }

    boolean isDiacritic(char c) {
        for (int i = 0; i < diacriticChars.length; i++) {
            if (diacriticChars[i] == c)
                return true;
        }
        return false;
    }

    /**
     * Null for any character without a row.
     */
    private static char[] formsOf(char c) {
        for (int i = 0; i < glyphForms.length; i++) {
            if (glyphForms[i][0] == c)
                return glyphForms[i];
        }
        return null;
    }
}
