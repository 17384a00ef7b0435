/*
 * Lists the merchant's orders. onCreate attaches an OrderListAdapter and registers
 * OrderInfoReceiver for the workers' orders local broadcast, and onDestroy removes it. Each
 * onResume calls startOperation and then requests the orders from CloudServiceClient. Item taps
 * and the back view go to listener classes that receive this activity. Label and craft-name
 * helpers are package-visible so those classes can call them.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.Order;

import java.util.List;

public class MyOrderActivity extends Activity{
	
	private ListView listView;
	TextView emptyView;
	OrderListAdapter adapter;
	List<Order> orders;
	private OrderInfoReceiver orderReceiver;
	
	
	/**
	 * Only codes 10 and 11 get their own labels. Any other code, for example 12 or 0, keeps the
	 * label assigned before the switch.
	 */
	String statusToText(int status) {

		String text = "\u672a\u77e5";
		switch (status) {
		case 10:
			text = "\u672a\u63a5\u53d7";
			break;
		case 11:
			text = "\u5df2\u63a5\u53d7";
			break;
		default:
			break;
		}
		return text;
	}
	
	/**
	 * Looks up each craft id in UzuooProApp.craftNameMap and joins the names it finds with no
	 * separator. Ids that are missing or map to an empty name are skipped, so ids [a, b] with only
	 * a mapped give just a's name, and an empty list gives an empty string. craftsIds must not be
	 * null.
	 */
	String joinCraftNames(List<String> craftsIds) {
		StringBuffer craftNames = new StringBuffer();
		for (int i = 0; i < craftsIds.size(); i++) {
			String tempName = UzuooProApp.craftNameMap.get(craftsIds.get(i));
			if (!TextUtils.isEmpty(tempName)) {
				craftNames.append(tempName);
			}
		}
		return craftNames.toString();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pro_myorder);
		listView = (ListView) findViewById(R.id.act_pro_myorder_list);
		emptyView = (TextView) findViewById(R.id.act_pro_myorders_no);
		View backView = findViewById(R.id.act_pro_myorder_back);
		adapter = new OrderListAdapter(MyOrderActivity.this);
		listView.setAdapter(adapter);
		//注册广播接收者，用以接受所有订单消息
		IntentFilter filter = new IntentFilter("com.zentenia.uzuoo.GET_WORKERS_ORDERS");
		orderReceiver = new OrderInfoReceiver(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(orderReceiver, filter);
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		backView.setOnClickListener(new OrderBackClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Removes the receiver registered in onCreate before the activity is torn down.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(orderReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_from_left,
					R.anim.activity_to_right);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	


	@Override
	protected void onResume() {
		//获取订单
		UzuooProApp.startOperation(MyOrderActivity.this, OperateType.GET_MERCHANTS_ORDERS, "");
		// This runs on every resume, so the order list is requested again each time the screen
		// returns to the front, after startOperation has been called.
		CloudServiceClient.getInstance().getMerchantOrders(1L, "");
		super.onResume();
		
	}

	@Override
	protected void onStart() {
		super.onStart();
	
	}
}
