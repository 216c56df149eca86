package com.lornetro.surahkahf;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Cancel only hides the keyboard that openGoTo forced open; nothing else changes.
 */
class CancelGoToListener implements DialogInterface.OnClickListener {

    final SurahActivity activity;
    private final EditText input;

    CancelGoToListener(SurahActivity surahactivity, EditText edittext) {
        super();
        activity = surahactivity;
        input = edittext;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(input.getWindowToken(), 0);
    }
}
