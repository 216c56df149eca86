package com.lornetro.surahkahf;

import android.telephony.PhoneStateListener;

/**
 * Pauses playback while the phone rings or a call is active and resumes it after the call ends,
 * but only when this listener did the pausing.
 */
class CallStateListener extends PhoneStateListener {

    final SurahActivity activity;
    private boolean pausedByCall;

    CallStateListener(SurahActivity surahactivity) {
        super();
        activity = surahactivity;
        pausedByCall = false;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if (activity.player != null) {
            // Values 1, 0 and 2 are TelephonyManager's ringing, idle and off-hook call states.
            if (state == 1) {
                activity.handler.removeCallbacks(activity.ticker);
                if (activity.player.isPlaying()) {
                    pausedByCall = true;
                    activity.player.pause();
                }
            } else if (state == 0) {
                // pausedByCall keeps playback from starting after a call if the user had paused it
                // earlier.
                if (pausedByCall && activity.player != null) {
                    pausedByCall = false;
                    activity.handler.removeCallbacks(activity.ticker);
                    activity.handler.postDelayed(activity.ticker, 0L);
                    activity.player.start();
                }
            } else if (state == 2) {
                activity.handler.removeCallbacks(activity.ticker);
                if (activity.player.isPlaying()) {
                    pausedByCall = true;
                    activity.player.pause();
                }
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }
}
