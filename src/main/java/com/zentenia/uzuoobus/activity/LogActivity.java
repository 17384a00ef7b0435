/*
 * Lists a contract's building logs and lets the merchant pick a contract item to write a new log
 * for. The list is filled through BuildingLogsReceiver after onResume asks the server for all logs
 * of contractId, and the write button opens a popup listing contractItems, whose clicks go to
 * ChooseContractItemClickListener. The listeners, adapters and receiver reach the shared state
 * through the package-visible fields.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.BuildingLogs;
import com.zentenia.uzuoobus.pojo.ContractItems;

import java.util.List;

/**
 * 施工日志：合同所有工段的日志，及写日志
 */
public class LogActivity extends Activity {

	/**
	 * Defaults to an empty string when the intent carries no contractId.
	 */
	String contractId = "";
	/**
	 * Never assigned in this class, so it is null until set from outside.
	 */
	List<BuildingLogs> buildingLogs;
	/** The process screen's items; the popup lists this very list. */
	List<ContractItems> contractItems = UzuooProApp.contractItems;
	TextView noDataText;
	BuildingLogAdapter buildingLogAdapter;
	PopupWindow popupWindow;
	View popupLayout;
	View rootView;

	private BuildingLogsReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pro_building_log);
		if (getIntent().getStringExtra("contractId") != null) {
			contractId = getIntent().getStringExtra("contractId");
		}
		rootView = findViewById(R.id.act_pro_building_log);
		noDataText = (TextView) findViewById(R.id.act_pro_building_log_no);
		ListView listView = (ListView) findViewById(R.id.act_pro_building_log_listview);
		buildingLogAdapter = new BuildingLogAdapter(this);
		listView.setAdapter(buildingLogAdapter);
		listView.setOnItemClickListener(new LogItemClickListener(this));
		findViewById(R.id.act_pro_building_log_back).setOnClickListener(new LogBackClickListener(this));
		findViewById(R.id.act_pro_building_log_write).setOnClickListener(new LogPopupShowListener(this));

		// 选择工段的弹出框
		View view = getLayoutInflater().inflate(R.layout.popup_choose_contract_item, null);
		popupLayout = view.findViewById(R.id.popup_choose_contract_item_layout);
		ContractItemAdapter itemAdapter = new ContractItemAdapter(this);
		itemAdapter.setContractItems(contractItems);
		ListView itemList = (ListView) view.findViewById(R.id.popup_choose_contract_item_listview);
		itemList.setAdapter(itemAdapter);
		itemList.setOnItemClickListener(new ChooseContractItemClickListener(this));
		view.findViewById(R.id.popup_choose_contract_item_cancel).setOnClickListener(new PopupDismissListener(this));
		popupWindow = new PopupWindow(this);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// PopupWindow needs a background drawable for outside touches and the back key to dismiss
		// it on older Android versions; the empty BitmapDrawable supplies one.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Focusable lets the popup's list take touches and key events while it is showing.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(view);

		// Registered in onCreate, before the first fetch in onResume, so the first reply always
		// finds a receiver.
		receiver = new BuildingLogsReceiver(this);
		IntentFilter filter = new IntentFilter("com.zentenia.uzuoo.GET_ALL_BUILDING_LOGS");
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetched again after a log is written.
		CloudServiceClient.getInstance().getContractAllBuildingLogs(contractId);
	}

	@Override
	protected void onDestroy() {
		// Paired with the registration in onCreate; the same receiver instance must be passed.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}
}
