/*
 * Updates the highlight, then reposts itself with no delay, looping on the handler until
 * removeCallbacks stops it.
 */
package com.lornetro.surahkahf;

class PlaybackTicker implements Runnable {

    final SurahActivity activity;

    PlaybackTicker(SurahActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateHighlight();
        activity.handler.postDelayed(this, 0L);
    }
}
