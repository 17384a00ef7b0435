/*
 * One receiver handles four broadcasts of the order detail screen and tells them apart by action.
 * A detail arriving fills the screen and then requests the house owner. The owner reply fills the
 * phone. A successful accept marks the order as accepted locally, and a sent feedback only shows a
 * toast.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.uzuoobus.pojo.HouseOwners;
import com.zentenia.uzuoobus.pojo.OrderDetail;

/**
 * Shows the order when it arrives and then fetches its house owner; shows the owner's phone, the
 * accepted status and the sent feedback.
 */
class OrderDetailReceiver extends BroadcastReceiver {
    final OrderDetailActivity activity;

    OrderDetailReceiver(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.zentenia.uzuoo.GET_ORDER_DETAIL")) {
            OrderDetail detail = (OrderDetail) intent.getSerializableExtra("orderDetail");
            // A missing extra leaves the screen as it was and asks for no owner.
            if (detail != null) {
                activity.orderDetail = detail;
                activity.showOrderInfo();
                activity.showRequirements();
                activity.allLayout.setVisibility(View.VISIBLE);
                // The owner is fetched only after the detail arrives, because the account id comes
                // from the detail.
                CloudServiceClient.getInstance().getHouseOwnerAccountInfo(detail.getAccountId());
            }
        } else if (action.equals("com.zentenia.uzuoo.GET_HOUSE_OWNERS")) {
            HouseOwners owner = (HouseOwners) intent.getSerializableExtra("houseOwners");
            if (owner != null) {
                activity.houseOwner = owner;
                // The owner is kept for later use, and only the phone is shown here.
                activity.phoneView.setText(owner.getPhone());
            }
        } else if (action.equals("com.zentenia.uzuoo.POST_CANDIDATES_SUCCESS") && activity.orderDetail != null) {
            // 11 is accepted: showOrderInfo shows its text and colour and hides the accept button.
            activity.orderDetail.setStatus(11);
            // The status is changed locally and redrawn, without fetching the order again.
            activity.showOrderInfo();
            Toast.makeText(activity, "\u5df2\u63a5\u53d7\u8ba2\u5355", Toast.LENGTH_SHORT).show();
        } else if (action.equals("com.zentenia.uzuoo.POST_FEEDBACKS")) {
            Toast.makeText(activity, "\u53cd\u9988\u5df2\u63d0\u4ea4", Toast.LENGTH_SHORT).show();
        }
    }
}
