/*
 * Binds each Ayah in the list to a row_surah row and reuses rows through a ViewHolder kept in the
 * view tag. Every bind reads the display settings from the GlobalClass application object:
 * typeface, padding, font sizes, colours, the highlighted ayah and the transliteration and
 * translation switches. Changing those fields and refreshing the list therefore restyles every
 * row. The Arabic text passes through ArabicText.convertText before it is shown.
 */
package com.lornetro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lornetro.text.ArabicText;
import com.lornetro.text.Ayah;
import com.lornetro.surahkahf.GlobalClass;
import com.lornetro.surahkahf.R;

import java.util.List;

/**
 * Items must be Ayah objects, because getView casts each one. The layout passed to super is not
 * used for rows, because getView inflates row_surah itself.
 */
public class SurahAdapter extends ArrayAdapter {

    Context context;
    List items;

    public SurahAdapter(Context context, List items) {
        super(context, R.layout.surah_play, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;

        // First use of a row: inflate it and cache its four TextViews in a ViewHolder on the tag,
        // so recycled rows skip findViewById.
        if(view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_surah, null);


            holder = new ViewHolder();

            holder.arabic = (TextView) view.findViewById(R.id.arabic);

            holder.englishTranslation = (TextView) view.findViewById(R.id.engtranslation);

            holder.transliteration = (TextView) view.findViewById(R.id.transiltration);

            holder.ayatIndex = (TextView) view.findViewById(R.id.ayatIndex);
            view.setTag(holder);
        }else {
            // Recycled row: the tag was set in the branch above, so it holds a ViewHolder.
            holder = (ViewHolder) view.getTag();
        }

        // Styles are applied again on every bind, not only on inflation, because a recycled row
        // may carry settings from an earlier position or from older preferences.
        holder.arabic.setTypeface(((GlobalClass)context.getApplicationContext()).activeTypeface);
        holder.arabic.setPadding(10,((GlobalClass)context.getApplicationContext()).arabicPadding,10,0);

        // Shows the list position itself, so position 3 is labelled "3". Position 0 gets no
        // visible number but keeps its space because it is INVISIBLE.
        holder.ayatIndex.setText(position+"");

        if(position == 0)
            holder.ayatIndex.setVisibility(View.INVISIBLE);
        else
            holder.ayatIndex.setVisibility(View.VISIBLE);

        // Only opening <u> markers are removed. Html.fromHtml below renders the rest as HTML.
        String transliterationText = ((Ayah) items.get(position)).getTransliteration().replaceAll("<u>", "");



        // Color.parseColor throws IllegalArgumentException on an unparsable string, so
        // backgroundColor and fontColor must hold colour strings such as "#000000".
        if(position == ((GlobalClass)context.getApplicationContext()).highlightedAyah){

            // Only the row matching highlightedAyah gets the fixed highlight colour. Every other
            // row gets the configured background, which also clears a highlight left on a recycled
            // row.
            view.setBackgroundColor(Color.parseColor("#caf3ff"));
        }else
            view.setBackgroundColor(Color.parseColor(((GlobalClass)context.getApplicationContext()).backgroundColor));

        holder.arabic.setTextSize(((GlobalClass)context.getApplicationContext()).arabicFontSize);
        holder.transliteration.setTextSize(((GlobalClass)context.getApplicationContext()).englishFontSize);
        holder.englishTranslation.setTextSize(((GlobalClass)context.getApplicationContext()).englishFontSize);

        holder.arabic.setTextColor(Color.parseColor(((GlobalClass)context.getApplicationContext()).fontColor));
        holder.transliteration.setTextColor(Color.parseColor(((GlobalClass)context.getApplicationContext()).fontColor));
        holder.englishTranslation.setTextColor(Color.parseColor(((GlobalClass)context.getApplicationContext()).fontColor));


        holder.arabic.setText(ArabicText.convertText(((Ayah) items.get(position)).getArabic()));
        holder.transliteration.setText(Html.fromHtml(transliterationText));
        holder.englishTranslation.setText(((Ayah) items.get(position)).getEnglishTranslation());


        // GONE removes the line from the row layout, so hiding transliteration or translation
        // makes rows shorter instead of leaving blank space.
        if(((GlobalClass)context.getApplicationContext()).showTransliteration)
            holder.transliteration.setVisibility(View.VISIBLE);
        else
            holder.transliteration.setVisibility(View.GONE);

        if(((GlobalClass)context.getApplicationContext()).showTranslation)
            holder.englishTranslation.setVisibility(View.VISIBLE);
        else
            holder.englishTranslation.setVisibility(View.GONE);

        return view;
    }

}
