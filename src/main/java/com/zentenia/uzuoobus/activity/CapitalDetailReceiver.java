/*
 * Receives the GET_CAPITAL_ACCOUNT_DETAIL broadcast, stores the delivered record list on the
 * activity, hands that list to the adapter and toggles the empty view. Other actions, and
 * broadcasts without extras, are ignored.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zentenia.uzuoobus.pojo.CapitalBalanceDetail;

import java.util.List;

class CapitalDetailReceiver extends BroadcastReceiver {
    final CapitalDetailActivity activity;

    CapitalDetailReceiver(CapitalDetailActivity activity)  {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.zentenia.uzuoo.GET_CAPITAL_ACCOUNT_DETAIL")) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The extra is cast unchecked to a list of CapitalBalanceDetail;
                // activity.balanceDetails and the adapter then share this one list object.
                activity.balanceDetails = (List<CapitalBalanceDetail>) bundle
                        .getSerializable("capitalBalanceDetailList");
                activity.adapter.setItems(activity.balanceDetails);
                // A null or empty list shows no rows and the empty view.
                if (activity.balanceDetails == null || activity.balanceDetails.size() == 0) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    activity.emptyView.setVisibility(View.GONE);
                }
            }
        }
    }
}
