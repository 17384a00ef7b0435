/*
 * Hides the soft keyboard for a view's window, and starts the send-code countdown on a button.
 */
package com.zentenia.uzuoobus.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class KeyboardUtils {

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Disables the send-code button for 60 seconds, showing the seconds left. */
    public static void startCountdown(TextView button) {
        // The button is re-enabled only by the timer's onFinish, so taps during the wait cannot
        // start a second countdown.
        button.setEnabled(false);
        new CountdownTimer(button).start();
    }
}
