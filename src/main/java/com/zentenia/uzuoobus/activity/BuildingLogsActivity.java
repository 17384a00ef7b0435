/*
 * Lists the building logs held in UzuooProApp.buildingLogs, showing each one's period and name,
 * and has a back button.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.zentenia.uzuoobus.R;

/**
 * 施工日志：UzuooProApp.buildingLogs 中的工期与名称
 */
public class BuildingLogsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pro_building_logs);
		((ListView) findViewById(R.id.act_pro_building_logs_listview)).setAdapter(new BuildingLogsAdapter(this));
		// The adapter reads the shared list, so that list must be filled before this screen opens.
		findViewById(R.id.act_pro_building_logs_back).setOnClickListener(new BuildingLogsCloseListener(this));
	}
}
