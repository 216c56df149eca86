/*
 * Handles the OK button of the go-to dialog. It parses the typed number, jumps the player and the
 * list to that ayah, shows a toast for bad input, and hides the keyboard in every case.
 */
package com.lornetro.surahkahf;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

class GoToAyahListener implements DialogInterface.OnClickListener {

    final SurahActivity activity;
    private final EditText input;

    GoToAyahListener(SurahActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        String value = input.getText().toString();
        int ayahToGo = 0;
        // Allowing at most three digits keeps parseInt from overflowing; for example "45" passes,
        // while "" or "1234" gets the Enter a Valid Value toast.
        if (value.length() > 0 && value.length() < 4) {
            ayahToGo = Integer.parseInt(value);
            // Both ends count, so 0 and 110 are accepted and 111 gets the Invalid Input toast.
            if (ayahToGo >= 0 && ayahToGo <= 110) {
                activity.selectAyah(ayahToGo);
                activity.listView.setSelection(ayahToGo);
            } else {
                Toast.makeText(activity, "Invalid Input", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "Enter a Valid Value", Toast.LENGTH_SHORT).show();
        }
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
    }
}
