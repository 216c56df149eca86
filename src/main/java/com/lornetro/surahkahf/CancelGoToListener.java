/*
 * Handles the Cancel button of the go-to dialog by hiding the soft keyboard that openGoTo forced
 * open.
 */
package com.lornetro.surahkahf;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class CancelGoToListener implements DialogInterface.OnClickListener {

    final SurahActivity activity;
    /**
     * Supplies the window token that the keyboard is hidden from.
     */
    private final EditText input;

    CancelGoToListener(SurahActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
    }
}
