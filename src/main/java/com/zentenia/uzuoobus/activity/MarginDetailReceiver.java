/*
 * Receives the margin account detail broadcast and updates MarginDetailActivity. The list is
 * stored on the activity, and the empty-state text is shown when the list is null or empty.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zentenia.uzuoobus.pojo.CapitalAccountDetail;

import java.util.List;

class MarginDetailReceiver extends BroadcastReceiver {
    final MarginDetailActivity activity;

    MarginDetailReceiver(MarginDetailActivity marginDetailActivity) {
        activity = marginDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with other actions, and ones without extras, change nothing.
        if (intent.getAction().equals("com.zentenia.uzuoo.GET_CAPITAL_MARGIN_ACCOUNT_DETAIL")) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                activity.detailList = (List<CapitalAccountDetail>) bundle
                        .getSerializable("capitalAccountDetailList");
                // Only a non-empty list reaches the adapter. A null or empty one only switches the
                // empty-state text on.
                if (activity.detailList == null || activity.detailList.size() == 0) {
                    activity.noDataText.setVisibility(View.VISIBLE);
                } else {
                    activity.noDataText.setVisibility(View.GONE);
                    activity.marginAdapter.setAccountDetails(activity.detailList);
                }
            }
        }
    }

}
