/*
 * Counts down 60 seconds in one-second ticks, writing the whole seconds left into the view, then
 * restores its starting text and re-enables it.
 */
package com.zentenia.uzuoobus.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The send-code button's 60-second wait; at the end the button takes its text back.
 */
class CountdownTimer extends CountDownTimer {

    final TextView button;
    final CharSequence text;

    CountdownTimer(TextView button) {
        super(60000, 1000);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59990 ms left shows 59.
        button.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
