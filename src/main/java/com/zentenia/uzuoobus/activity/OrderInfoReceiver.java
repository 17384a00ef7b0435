/*
 * Receives the merchant's orders and shows either the list or the empty view.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zentenia.uzuoobus.pojo.Order;

import java.util.List;

/**
 * Takes the merchant's orders from the GET_WORKERS_ORDERS broadcast and shows either the list or
 * the empty view.
 */
class OrderInfoReceiver extends BroadcastReceiver {
    final MyOrderActivity activity;

    OrderInfoReceiver(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // A broadcast without extras changes nothing on screen.
        if (bundle != null) {
            // The cast is unchecked; a null list is allowed and counts as empty.
            activity.orders = (List<Order>) bundle.getSerializable("orders");
            if (activity.orders == null || activity.orders.size() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
            }
            // The adapter keeps this same list object, even when it is null.
            activity.adapter.setItems(activity.orders);
        }
    }
}
