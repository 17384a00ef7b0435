/*
 * Handles the GET_CAPITAL_ACCOUNT broadcast for the account screen. It stores the account and
 * writes the balance, margin total, overall total, and both margin parts in yuan.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zentenia.uzuoobus.pojo.CapitalAccount;

/**
 * Receives the capital account, keeps it on the activity and shows its amounts in yuan.
 */
class CapitalAccountReceiver extends BroadcastReceiver {
    final MyAccountActivity activity;

    CapitalAccountReceiver(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Other actions and intents without extras are ignored.
        if (intent.getAction().equals("com.zentenia.uzuoo.GET_CAPITAL_ACCOUNT") && bundle != null) {
            CapitalAccount account = (CapitalAccount) bundle.getSerializable("capitalAccount");
            if (account != null) {
                activity.capitalAccount = account;
                // The account must carry a margin balance; its parts, like the balance, are
                // integers in fen.
                int owns = account.getMarginBalance().getOwns();
                int system = account.getMarginBalance().getSystem();
                // Division by 100.0 gives yuan as a double, so 12345 shows as "123.45" and 10000
                // as "100.0".
                activity.amountText.setText(String.valueOf(account.getBalance() / 100.0));
                // The total is balance plus both margins. For example, 10000 + 5000 + 2000 shows
                // "170.0".
                activity.allAmountText.setText(String.valueOf((account.getBalance() + owns + system) / 100.0));
                activity.marginAllText.setText(String.valueOf((owns + system) / 100.0));
                activity.systemMarginText.setText(String.valueOf(system / 100.0));
                activity.ownMarginText.setText(String.valueOf(owns / 100.0));
            }
        }
    }
}
