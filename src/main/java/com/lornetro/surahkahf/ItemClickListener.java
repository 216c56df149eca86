/*
 * Passes a tapped row's position to selectAyah, which seeks playing audio there or marks it as the
 * next start.
 */
package com.lornetro.surahkahf;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final SurahActivity activity;

    ItemClickListener(SurahActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.selectAyah(position);
    }
}
