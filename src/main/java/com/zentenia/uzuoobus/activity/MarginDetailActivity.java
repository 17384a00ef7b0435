/*
 * Shows the margin account detail list. onCreate sends a request to the cloud service for the
 * details. The reply arrives as a local broadcast with the action
 * GET_CAPITAL_MARGIN_ACCOUNT_DETAIL, which MarginDetailReceiver handles for this activity. The
 * receiver is registered in onCreate and unregistered in onDestroy, so it lives exactly as long as
 * the activity.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.CapitalAccountDetail;

import java.util.List;

/**
 * 保证金明细
 */
public class MarginDetailActivity extends Activity {

	 private ListView listView;
	
	 private TextView withdrawCashText;
	 
	 TextView noDataText;
	
	 MarginDetailAdapter marginAdapter;
	
	 private ImageView backImage;
	
	 List<CapitalAccountDetail> detailList;
	
	 private MarginDetailReceiver marginReceiver;
	
	 String marginSource;
	
	 int amount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pro_margin_detail);
		listView = (ListView) findViewById(R.id.act_pro_margin_detail_listview);
		withdrawCashText = (TextView) findViewById(R.id.act_pro_margin_detail_withdraw_cash);
		backImage = (ImageView) findViewById(R.id.act_pro_margin_detail_back);
		noDataText = (TextView)findViewById(R.id.act_pro_margin_detail_no);
		
		// Registers GET_CAPITALACCOUNT_MARGINS_DETAILS with the app before the request itself is
		// sent.
		UzuooProApp.startOperation(this,
				OperateType.GET_CAPITALACCOUNT_MARGINS_DETAILS, "");
		CloudServiceClient.getInstance().getCapitalAccountMarginsDetails(1L, "1");
		
		// This is the margin balance passed by the caller; -1 means the extra was missing.
		amount = getIntent().getIntExtra("amount", -1);

		marginAdapter = new MarginDetailAdapter(this);
		listView.setAdapter(marginAdapter);

		// 注册广播
		IntentFilter intentFilter = new IntentFilter(
				"com.zentenia.uzuoo.GET_CAPITAL_MARGIN_ACCOUNT_DETAIL");
		marginReceiver = new MarginDetailReceiver(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(marginReceiver, intentFilter);

		withdrawCashText.setOnClickListener(new WithdrawClickListener(this));
		backImage.setOnClickListener(new MarginDetailBackListener(this));
	}

	@Override
	protected void onDestroy() {
		// This pairs with the registration in onCreate, so no broadcast reaches the activity after
		// it is destroyed.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(marginReceiver);
		super.onDestroy();
	}
}
