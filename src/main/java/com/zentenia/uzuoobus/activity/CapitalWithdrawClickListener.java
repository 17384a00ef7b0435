/*
 * Opens the withdraw screen and passes it the activity's current amount.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

import com.zentenia.cloudservice.pojo.enums.PayOrderType;
import com.zentenia.uzuoobus.UzuooProApp;

class CapitalWithdrawClickListener implements View.OnClickListener {

    final CapitalDetailActivity activity;

    CapitalWithdrawClickListener(CapitalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // While amount is -1 the click does nothing.
        if (activity.amount != -1) {
            Intent intent = new Intent(activity, WithdrawCashActivity.class);
            intent.putExtra("amount", activity.amount);
            // The shared payOrderType is switched to WITHDRAW before the next screen starts.
            UzuooProApp.payOrderType = PayOrderType.WITHDRAW;
            activity.startActivity(intent);
        }
    }
}
