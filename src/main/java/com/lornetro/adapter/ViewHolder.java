/*
 * Caches the four text views of one surah row for reuse by SurahAdapter.
 */
package com.lornetro.adapter;

import android.widget.TextView;

public class ViewHolder {
    public TextView arabic;
    public TextView englishTranslation;
    public TextView transliteration;
    public TextView ayatIndex;

}
