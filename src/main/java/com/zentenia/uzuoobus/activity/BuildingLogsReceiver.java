/*
 * Receives the broadcast carrying all building logs and pushes them into LogActivity. The list is
 * stored on the activity, handed to its adapter, and the empty-state text is toggled.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zentenia.uzuoobus.pojo.BuildingLogs;

import java.util.List;

class BuildingLogsReceiver extends BroadcastReceiver {
    final LogActivity activity;

    BuildingLogsReceiver(LogActivity logActivity) {
        activity = logActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with other actions are ignored, and one without extras leaves the screen
        // unchanged.
        if (intent.getAction().equals("com.zentenia.uzuoo.GET_ALL_BUILDING_LOGS")) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The activity field must be set here because LogItemClickListener reads it to map
                // a tapped row to its log.
                activity.buildingLogs = (List<BuildingLogs>) bundle.getSerializable("buildingLogsList");
                activity.buildingLogAdapter.setBuildingLogs(activity.buildingLogs);
                // Null and empty are treated the same: the list shows no rows and the text shows.
                if (activity.buildingLogs == null || activity.buildingLogs.size() == 0) {
                    activity.noDataText.setVisibility(View.VISIBLE);
                } else {
                    activity.noDataText.setVisibility(View.GONE);
                }
            }
        }
    }

}
