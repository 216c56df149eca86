package com.lornetro.text;

/**
 * One row of the surah: the Arabic text, its transliteration and its English translation.
 */
public class Ayah {

    private final String arabic;
    private final String transliteration;
    private final String englishTranslation;

    /**
     * Values are stored as given, with no check, so any of them may be null.
     */
    public Ayah(String arabic, String transliteration, String englishTranslation) {
        this.arabic = arabic;
        this.transliteration = transliteration;
        this.englishTranslation = englishTranslation;
    }

    public String getArabic() {
        return arabic;
    }

    public String getTransliteration() {
        return transliteration;
    }

    public String getEnglishTranslation() {
        return englishTranslation;
    }
}
