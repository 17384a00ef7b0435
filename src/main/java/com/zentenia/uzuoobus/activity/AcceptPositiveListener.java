/*
 * Confirm button of the accept-order dialog: asks the cloud service to add the logged-in merchant
 * as a candidate for the order the screen shows.
 */
package com.zentenia.uzuoobus.activity;

import android.content.DialogInterface;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.enums.AccountType;
import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.uzuoobus.UzuooProApp;

/**
 * Puts the current merchant on the order's candidate list.
 */
class AcceptPositiveListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    AcceptPositiveListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The loading dialog is opened before the request so that the POST_ORDERS_CANDIDATES
        // answer can close it.
        UzuooProApp.startOperation(activity, OperateType.POST_ORDERS_CANDIDATES, "");
        // userInfo must already be set by login; the merchant account id goes with the screen's
        // orderId.
        CloudServiceClient.getInstance().postOrderCandidate(AccountType.MERCHANT, activity.orderId,
                UzuooProApp.userInfo.getAccountId());
        dialog.dismiss();
    }
}
