/*
 * Reacts to any broadcast it is registered for by showing a short confirmation toast over the
 * withdrawal screen and then finishing that screen; it never looks at the intent's action or
 * extras.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * The server took the withdrawal order: tell the user and close the screen.
 */
class WithdrawCashReceiver extends BroadcastReceiver {
    final WithdrawCashActivity activity;

    WithdrawCashReceiver(WithdrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(activity, "提现申请已提交", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
