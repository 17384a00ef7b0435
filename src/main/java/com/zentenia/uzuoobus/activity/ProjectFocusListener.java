/*
 * Reformats the amount field when it loses focus.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import java.math.BigDecimal;

/**
 * When the amount field loses focus, writes its yuan value with two decimals ("12.5" becomes
 * "12.50"); text that is not a number is left as typed.
 */
class ProjectFocusListener implements View.OnFocusChangeListener {
    final AddProjectItemActivity activity;

    ProjectFocusListener(AddProjectItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String amount = activity.amountEdit.getText().toString();
        // Runs only when the field loses focus, and only on text the finish check also accepts.
        if (!hasFocus && amount.matches("\\d+(\\.\\d*)?")) {
            // For example, "3.456" becomes "3.46" and "12." becomes "12.00"; toPlainString avoids
            // exponent notation.
            activity.amountEdit.setText(new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
    }
}
