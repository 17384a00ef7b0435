/*
 * Posts a feedback saying the order's house owner cannot be reached, with the order id appended to
 * the text, and then closes the dialog.
 */
package com.zentenia.uzuoobus.activity;

import android.content.DialogInterface;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.enums.FeedBacksType;
import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.uzuoobus.UzuooProApp;

/**
 * Reports that the order's house owner cannot be reached.
 */
class DisconnectPositiveListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    DisconnectPositiveListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The POST_FEEDBACKS operation is started with the app before the request is sent;
        // activity.orderDetail must be non-null here, since its id is appended below.
        UzuooProApp.startOperation(activity, OperateType.POST_FEEDBACKS, "");
        // 无法联系到业主，订单号：<id>
        CloudServiceClient.getInstance().postFeedback(FeedBacksType.HOUSE_OWNER_UNREACHABLE,
                "\u65e0\u6cd5\u8054\u7cfb\u5230\u4e1a\u4e3b\uff0c\u8ba2\u5355\u53f7\uff1a" + activity.orderDetail.getId());
        dialog.dismiss();
    }
}
