/*
 * Opens LogContentActivity for the building log tapped in LogActivity's list.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LogItemClickListener implements AdapterView.OnItemClickListener {
    final LogActivity activity;

    LogItemClickListener(LogActivity logActivity) {
        activity = logActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // 点击某条施工日志，跳转到日志内容页面
        if (activity.buildingLogs != null && activity.buildingLogs.size() > 0) {
            // The position indexes activity.buildingLogs, the same list BuildingLogsReceiver
            // handed to the adapter, so rows and entries line up. The log's own item id is sent
            // along with the contract id and the log id.
            Intent intent = new Intent(activity, LogContentActivity.class);
            intent.putExtra("contractId", activity.contractId);
            intent.putExtra("contractItemId", activity.buildingLogs.get(position)
                    .getItemId());
            intent.putExtra("logId", activity.buildingLogs.get(position).getId());
            activity.startActivity(intent);
        }
    }

}
