/*
 * Shows the items of one contract and the actions each allows, with reminder and log buttons.
 * Items live in the app-wide UzuooProApp.contractItems list, which the adapter reads. Each
 * onResume asks the cloud client for them, and the GET_CONTRACT_ITEMS broadcast redraws the list.
 * A POST_CONTRACT_ITEM_ACTIONS broadcast dismisses waitingDialog and fetches the items again. The
 * order detail is fetched once, when an orderId extra is present.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.ContractItems;
import com.zentenia.uzuoobus.pojo.OrderDetail;

/**
 * 施工进度：合同的各个工段，及每个状态可做的操作
 */
public class ConstructProcessActivity extends Activity {

	String contractId;

	/** The first item whose final money is not yet held; the reminders name it. */
	String contractItemId;

	/**
	 * Null until GET_ORDER_DETAIL arrives; it stays null when no orderId was passed.
	 */
	OrderDetail order;

	Dialog waitingDialog;

	private ConstructProcessAdapter adapter;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.zentenia.uzuoo.GET_CONTRACT_ITEMS")) {
				// Reset first, so an id from an earlier list does not survive. The loop keeps the
				// first item with status 0: statuses [2, 0, 0] pick the second item, and with no
				// status 0 the id stays null.
				contractItemId = null;
				for (ContractItems item : UzuooProApp.contractItems) {
					if (item.getStatus() == 0 && contractItemId == null) {
						contractItemId = item.getId();
					}
				}
				adapter.notifyDataSetChanged();
			} else if (action.equals("com.zentenia.uzuoo.GET_ORDER_DETAIL")) {
				order = (OrderDetail) intent.getSerializableExtra("orderDetail");
			} else if (action.equals("com.zentenia.uzuoo.POST_CONTRACT_ITEM_ACTIONS")) {
				// 关闭等待对话框，重新获取工段
				waitingDialog.dismiss();
				CloudServiceClient.getInstance().getContractItems(contractId);
			}
		}
	};

	boolean isConnected() {
		return CloudServiceClient.getInstance().ensureConnected();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pro_construct_process);
		contractId = getIntent().getStringExtra("contractId");
		// The list is shared, so another contract's items must not show while these load.
		UzuooProApp.contractItems.clear();
		adapter = new ConstructProcessAdapter(this);
		((ListView) findViewById(R.id.act_pro_construct_process_listview)).setAdapter(adapter);
		findViewById(R.id.act_pro_construct_process_back).setOnClickListener(new ProcessBackListener(this));
		findViewById(R.id.act_pro_construct_process_remind).setOnClickListener(new ProcessRemindClickListener(this));
		findViewById(R.id.act_pro_construct_process_log).setOnClickListener(new ProcessLogClickListener(this));
		// Built once and kept in waitingDialog, so every submission reuses the same dialog.
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在提交，请稍候...");
		waitingDialog = progressDialog;

		IntentFilter filter = new IntentFilter("com.zentenia.uzuoo.GET_CONTRACT_ITEMS");
		filter.addAction("com.zentenia.uzuoo.GET_ORDER_DETAIL");
		filter.addAction("com.zentenia.uzuoo.POST_CONTRACT_ITEM_ACTIONS");
		// One receiver handles all three actions by comparing the action string.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
		// The order names the owner whom the reminders go to.
		String orderId = getIntent().getStringExtra("orderId");
		if (orderId != null) {
			CloudServiceClient.getInstance().getOrderDetail(orderId);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetched again on return, since a change alters an item's price.
		CloudServiceClient.getInstance().getContractItems(contractId);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}
}
