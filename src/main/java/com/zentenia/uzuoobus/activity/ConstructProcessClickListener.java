package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zentenia.cloudservice.pojo.rpm.OrderMessage;

/**
 * Click handler for a message dialog entry that opens the construct-process screen for the order's
 * contract, or the order's detail while the order has no contract.
 */
class ConstructProcessClickListener implements View.OnClickListener {

    final MessageDialogHelper parent;
    final OrderMessage order;

    ConstructProcessClickListener(MessageDialogHelper parent, OrderMessage order) {
        this.parent = parent;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        ((BaseActivity) parent.context).dialog.dismiss();
        Intent intent = new Intent(parent.context, TextUtils.isEmpty(order.getContract_id())
                ? OrderDetailActivity.class : ConstructProcessActivity.class);
        // The contract id is passed under the "contractId" key.
        intent.putExtra("contractId", order.getContract_id());
        intent.putExtra("orderId", order.getOrder_id());
        parent.context.startActivity(intent);
    }
}
