/*
 * Shows the home page's new-order mark when a new order is broadcast.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * NEW_ORDER_COME while the home page is open: shows the new-order mark.
 */
class NewOrderReceiver extends BroadcastReceiver {

    final HomePageActivity activity;

    NewOrderReceiver(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only shows the mark; nothing in this receiver hides it again.
        activity.newOrderMark.setVisibility(View.VISIBLE);
    }
}
