/*
 * Redraws the region list when the account-info broadcast arrives.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Redraws the region list when the account info arrives.
 */
class RegionReceiver extends BroadcastReceiver {

    final ChooseRegionActivity activity;

    RegionReceiver(ChooseRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored.
        if (intent.getAction().equals("com.zentenia.uzuoo.GET_WORKERS_ACCOUNT_INFO")) {
            // Redraws the rows only; the selected set is not touched.
            activity.adapter.notifyDataSetChanged();
        }
    }
}
