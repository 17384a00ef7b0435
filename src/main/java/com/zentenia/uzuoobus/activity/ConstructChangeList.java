/*
 * Shows the change history of one contract item. The ids, name, status and amount come from the
 * intent, and each onResume asks the cloud client for the item's changes. The answer arrives as a
 * GET_CONTRACT_CHANGE_ITEM_LIST local broadcast to a receiver that holds this activity. That
 * receiver is registered in onCreate, before the first onResume request, so the first answer is
 * not missed. The back and add views go to listeners that also receive this activity.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.uzuoobus.R;

/**
 * 工段变更记录
 */
public class ConstructChangeList extends Activity {

	View emptyView;
	ListView listView;
	ChangeItemAdapter adapter;

	/** The sum of the changes' amounts, in hundredths. */
	int currentAmount;

	String contractId, contractItemId, contractItemName;
	/**
	 * Both default to 0 when the extra is missing.
	 */
	int contractItemStatus, contractItemAmount;

	private ChangeListDataReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pro_change_list);
		contractId = getIntent().getStringExtra("contractId");
		contractItemId = getIntent().getStringExtra("contractItemId");
		contractItemName = getIntent().getStringExtra("contractItemName");
		contractItemStatus = getIntent().getIntExtra("contractItemStatus", 0);
		contractItemAmount = getIntent().getIntExtra("contractItemAmount", 0);

		emptyView = findViewById(R.id.act_pro_change_list_no);
		listView = (ListView) findViewById(R.id.act_pro_change_list_listview);
		findViewById(R.id.act_pro_change_list_back).setOnClickListener(new ChangeListBackListener(this));
		findViewById(R.id.act_pro_change_list_add).setOnClickListener(new ChangeListItemClickListener(this));

		receiver = new ChangeListDataReceiver(this);
		IntentFilter filter = new IntentFilter("com.zentenia.uzuoo.GET_CONTRACT_CHANGE_ITEM_LIST");
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetched again after a change is submitted.
		CloudServiceClient.getInstance().getContractItemChanges(contractId, contractItemId);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}
}
