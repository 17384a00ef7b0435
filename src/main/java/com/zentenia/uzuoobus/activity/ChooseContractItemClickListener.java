/*
 * Handles a tap on a contract item in LogActivity's popup. It closes the popup and opens
 * WriteBuildingLog for the tapped item.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ChooseContractItemClickListener implements AdapterView.OnItemClickListener {
    final LogActivity activity;

    ChooseContractItemClickListener(LogActivity logActivity) {
        activity = logActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The popup closes on every tap, even when the guard below stops the launch.
        activity.popupWindow.dismiss();
        activity.popupLayout.clearAnimation();

        // A log is only started when contractId is non-empty and the item list is loaded. The
        // tapped position indexes that list directly to get the item's name and id.
        if (!activity.contractId.equals("") && activity.contractItems != null) {
            Intent intent = new Intent(activity, WriteBuildingLog.class);
            intent.putExtra("contractItemName", activity.contractItems.get(position)
                    .getName());
            intent.putExtra("contractId", activity.contractId);
            intent.putExtra("contractItemId", activity.contractItems.get(position)
                    .getId());
            activity.startActivity(intent);
        }
    }

}
