/*
 * Reacts to the POST_CONTRACTS broadcast.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zentenia.uzuoobus.R;

/**
 * The contract was created: says so and closes the preview.
 */
class PreviewContractReceiver extends BroadcastReceiver {
    final PreviewContractActivity activity;

    PreviewContractReceiver(PreviewContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(activity, "\u5408\u540c\u5df2\u63d0\u4ea4", Toast.LENGTH_SHORT).show();
        // The slide set after finish applies to this close.
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
    }
}
