/*
 * Opens the withdrawal screen for the margin account, passing the activity's amount as an extra.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

import com.zentenia.cloudservice.pojo.enums.PayOrderType;
import com.zentenia.uzuoobus.UzuooProApp;

class WithdrawClickListener implements View.OnClickListener {
    final MarginDetailActivity activity;

    WithdrawClickListener(MarginDetailActivity marginDetailActivity) {
        activity = marginDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // 跳转到提现界面
        Intent intent = new Intent(activity, WithdrawCashActivity.class);
        intent.putExtra("amount", activity.amount);
        // The order type lives in a static field on the app class. It is set before the screen
        // starts and stays set for whatever reads it next.
        UzuooProApp.payOrderType = PayOrderType.WITHDRAW_MARGIN;
        activity.startActivity(intent);
    }

}
