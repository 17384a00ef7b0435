/*
 * Redraws the profile's crafts and regions on any broadcast it is registered for.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The account was fetched again, or the administrative division arrived: the profile shows the
 * crafts and regions anew.
 */
class SelfInfoReceiver extends BroadcastReceiver {

    final SelfInfoActivity activity;

    SelfInfoReceiver(SelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // No action check: both registered actions get the same full redraw.
        activity.showCraftsAndRegions();
    }
}
