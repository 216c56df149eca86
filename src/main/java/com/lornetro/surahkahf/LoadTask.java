package com.lornetro.surahkahf;

import android.os.AsyncTask;
import android.widget.ProgressBar;

/**
 * Applies settings and loads audio before the background step, then fills or refreshes the list,
 * all on the UI thread. The buttons stay unclickable until loading finishes.
 */
class LoadTask extends AsyncTask {

    final SurahActivity activity;

    LoadTask(SurahActivity activity) {
        this.activity = activity;
    }

    protected String loadData() {
        try {
            // These UI calls run on the UI thread, from onPreExecute, as does applyPreferences.
            activity.playButton.setClickable(false);
            activity.gotoButton.setClickable(false);
            activity.moreAppsButton.setClickable(false);

            activity.applyPreferences();

            if (activity.previousReciter != activity.reciter) { // Reciter has changed by the user (in settings).
                activity.loadAudio();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    protected void finishLoad(String s) {  		
        // On return from settings the rows already exist, so only a refresh is needed; loading
        // again would add duplicate rows to items.
        if (activity.fromSettings) {
            activity.fromSettings = false;  
            activity.adapter.notifyDataSetChanged();        
        } else {
            activity.loadAyahs();
        }

        activity.progressBar.setVisibility(ProgressBar.GONE);
        activity.playButton.setClickable(true);
        activity.gotoButton.setClickable(true);
        activity.moreAppsButton.setClickable(true);
    }

    @Override
    protected void onPreExecute() {
        loadData();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return "";
    }

    @Override
    protected void onPostExecute(Object obj) {
        finishLoad((String) obj);
    }
}
