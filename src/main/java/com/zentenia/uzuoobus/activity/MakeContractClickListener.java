/*
 * Starts MakeContractActivity with the order, its house owner and the order's requirements, but
 * only once OrderDetailActivity holds both; until then it shows a short toast and stays.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Opens MakeContractActivity for the order once the order and its house owner have arrived.
 */
class MakeContractClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    MakeContractClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Either field may still be null when the merchant taps, and both are needed for the
        // extras.
        if (activity.orderDetail != null && activity.houseOwner != null) {
            Intent intent = new Intent(activity, MakeContractActivity.class);
            intent.putExtra("orderDetail", activity.orderDetail);
            // The key is houseOwners, plural, while the value is the single owner.
            intent.putExtra("houseOwners", activity.houseOwner);
            // The contract screen reads this key as spelled.
            intent.putExtra("requirment", activity.orderDetail.getRequirements());
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "\u6570\u636e\u8fd8\u672a\u51c6\u5907\u597d", Toast.LENGTH_SHORT).show();
        }
    }
}
