/*
 * Closes the add-bank-card screen without submitting anything and plays the return slide.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.uzuoobus.R;

/**
 * Back button of the add-bank-card screen: closes it without a card.
 */
class BankCardBackListener implements View.OnClickListener {
    final AddBankCardActivity activity;

    BankCardBackListener(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
    }
}
