/*
 * Pauses the activity's audio when a call rings or is answered, and resumes it when the line goes
 * idle only if the pause came from a call. The shared ticker is removed during the call and
 * reposted on resume.
 */
package com.lornetro.surahkahf;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {

    final SurahActivity activity;
    /**
     * Set only when this listener paused a playing player, so audio the user had paused is not
     * restarted when the call ends.
     */
    private boolean pausedByCall;

    CallStateListener(SurahActivity activity) {
        this.activity = activity;
        pausedByCall = false;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if (activity.player != null) {
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                activity.handler.removeCallbacks(activity.ticker);
                if (activity.player.isPlaying()) {
                    pausedByCall = true;
                    activity.player.pause();
                }
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                if (pausedByCall) {
                    pausedByCall = false;
                    activity.handler.removeCallbacks(activity.ticker);
                    // Removing first keeps just one ticker chain running, and delay 0 restarts
                    // highlighting at once.
                    activity.handler.postDelayed(activity.ticker, 0L);
                    activity.player.start();
                }
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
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
