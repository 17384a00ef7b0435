/*
 * Shows one order's details and lets the merchant accept it, call or message the house owner,
 * report the owner as unreachable, or start a contract. onResume takes orderId from the launching
 * intent, and a non-empty id triggers fetchDetails, which starts the detail operation and asks
 * CloudServiceClient for the order. OrderDetailReceiver is registered in onCreate for five local
 * broadcast actions and removed in onDestroy. It receives this activity, and the package-visible
 * fields and the showOrderInfo and showRequirements methods are reachable from it. Confirmation
 * dialogs pass their button clicks to separate listener classes, each of which receives this
 * activity.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.util.DateUtils;
import com.zentenia.uzuoobus.util.GenderUtils;
import com.zentenia.uzuoobus.pojo.HouseOwners;
import com.zentenia.uzuoobus.pojo.MsgGroup;
import com.zentenia.uzuoobus.pojo.OrderDetail;

import java.util.List;

public class OrderDetailActivity extends Activity implements View.OnClickListener {

	private TextView orderIdView;
	private TextView requirementView;
	private TextView nameView;
	private TextView appointTimeView;
	private TextView createTimeView;
	private TextView invalidView;
	TextView statusView;
	TextView phoneView;
	Button acceptButton;
	private LinearLayout callPhoneLayout;
	private LinearLayout contactLayout;
	private LinearLayout contentLayout;
	private LinearLayout appointLayout;
	private LinearLayout sendMsgLayout;
	private LinearLayout disconnectLayout;
	LinearLayout allLayout;
	/**
	 * Starts as an empty string rather than null, so the equals and trim checks in onResume and
	 * fetchDetails work even when the intent has no orderId extra.
	 */
	String orderId = "";
	String placeholderText = "";

	/**
	 * Stays null until set from outside these methods. onClick checks it for null, but
	 * showRequirements and showOrderInfo need it to be non-null.
	 */
	OrderDetail orderDetail;
	HouseOwners houseOwner;

	private int pendingStatus = 0;
	/**
	 * When true, showRequirements hides the appointment row. It defaults to false, so the row is
	 * shown.
	 */
	private boolean appointHidden = false;

	private OrderDetailReceiver orderReceiver;

	/**
	 * Uses the same mapping as MyOrderActivity: only codes 10 and 11 have labels, and any other
	 * code gets the default label.
	 */
	private String statusToText(int status) {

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
	 * Joins the craft names found in craftNameMap with no separator, then combines them with the
	 * order's requirements text. If the trimmed names are empty, only the requirements are shown.
	 * If the requirements are empty, only the names are shown. Otherwise the result is the names,
	 * a separator, then the requirements, so names AB and text X give AB, the separator, X. Both
	 * getCraftsList and getRequirements must return non-null values.
	 */
	final void showRequirements() {
		StringBuffer craftNames = new StringBuffer();
		List<String> craftsIds = orderDetail.getCraftsList();
		for (int i = 0; i < craftsIds.size(); i++) {
			String tempName = UzuooProApp.craftNameMap.get(craftsIds.get(i));
			if (!TextUtils.isEmpty(tempName)) {
				craftNames.append(tempName);
			}
		}
		String requirementContent = orderDetail.getRequirements();
		if (craftNames.toString().trim().equals("")) {
			requirementView.setText(requirementContent);
		} else if (requirementContent.equals("")) {
			requirementView.setText(craftNames.toString().trim());
		} else {
			requirementView.setText(craftNames.toString().trim() + "\uff0c"
					+ requirementContent);
		}

	    if(appointHidden){
	    	appointLayout.setVisibility(View.GONE);
	    }else{
	    	appointLayout.setVisibility(View.VISIBLE);
			// Only when the row is visible is the appointment time formatted with DateUtils and
			// written into it.
			appointTimeView.setText(DateUtils.formatTime(orderDetail.getAppointTime()));			
	    }
	}

	// 显示订单信息
	final void showOrderInfo() {
		// The detail views are filled only when the account id is non-empty. Otherwise
		// invalidView, contentLayout and contactLayout stay as the layout defines them.
		if (!UzuooProApp.userInfo.getAccountId().equals("")) {
			invalidView.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			contactLayout.setVisibility(View.VISIBLE);
			nameView.setText(orderDetail.getFirstName()
					+ GenderUtils.toTitle(orderDetail.getGender()));
			orderIdView.setText(orderDetail.getId());
			createTimeView.setText(DateUtils.formatTime(orderDetail.getCreateTime()));
			int status = orderDetail.getStatus();
			statusView.setText(statusToText(status));
			statusView
					.setBackgroundColor(DateUtils.getStatusColor(status));
			// Status 10 shows the accept button and 11 hides it. Any other status leaves the
			// button's visibility unchanged.
			if (status == 10) {
				acceptButton.setVisibility(View.VISIBLE);
			} else if (status == 11) {
				acceptButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * startOperation runs on every call, but the request is sent only when the trimmed orderId is
	 * non-empty. onResume filters out only the empty string, so an id such as a single space
	 * reaches startOperation but sends no request.
	 */
	private void fetchDetails() {
		UzuooProApp.startOperation(OrderDetailActivity.this,
				OperateType.GET_ORDER_DETAIL, "");
		if (!orderId.trim().equals("")) {
			CloudServiceClient.getInstance().getOrderDetail(orderId);
		}
	}

	@Override
	public void onClick(View v) {
		// Handles the five views that use this activity as their listener, dispatching on the view
		// id.
		switch (v.getId()) {
		case R.id.act_pro_order_detail_back:
			finish();
			overridePendingTransition(R.anim.activity_from_left,
					R.anim.activity_to_right);
			break;
		case R.id.act_pro_order_detail_accept_order:
			// Accepting needs an orderId. Without one, a short toast is shown instead of the
			// confirmation dialog.
			if (!TextUtils.isEmpty(orderId)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("\u786e\u8ba4\u63a5\u53d7\u8ba2\u5355\uff1f");
				builder.setPositiveButton("\u662f\u7684",
						new AcceptPositiveListener(this));
				builder.setNegativeButton("\u53d6\u6d88", new AcceptCancelListener(this));
				builder.create().show();
			} else {
				Toast.makeText(this, "\u6570\u636e\u8fd8\u672a\u51c6\u5907\u597d", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.act_pro_order_detail_call_phone:
			// The call-owner confirmation is shown without checking whether any order data has
			// loaded. The actual call is left to CallPhonePositiveListener.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("\u63d0\u793a");
			builder.setMessage("\u786e\u8ba4\u62e8\u6253\u7535\u8bdd\u7ed9\u4e1a\u4e3b\u5417\uff1f");
			builder.setPositiveButton("\u786e\u8ba4", new CallPhonePositiveListener(this));
			builder.setNegativeButton("\u53d6\u6d88", new CallPhoneCancelListener(this));
			builder.create().show();
			break;

		case R.id.act_pro_order_detail_sendmsg:
			// Opening the chat needs both the owner and the order. The MsgGroup uses the order's
			// account id with the owner's avatar and name, and is passed as the messageGroup
			// extra, so it must be a type that putExtra accepts.
			if (houseOwner != null && orderDetail != null) {
				Intent in = new Intent(this, ChatActivity.class);
				MsgGroup messageGroup = new MsgGroup();
				messageGroup.setId(orderDetail.getAccountId());
				messageGroup.setAvatar(houseOwner.getAvatar());
				messageGroup.setName(houseOwner.getUser_name());
				in.putExtra("messageGroup", messageGroup);
				startActivity(in);
			}
			break;
		case R.id.act_pro_order_detail_disconnect:
			// Reporting the owner as unreachable needs only orderDetail. Without it, a short toast
			// is shown.
			if (orderDetail != null) {
				AlertDialog.Builder unConnectBuilder = new AlertDialog.Builder(this);
				unConnectBuilder.setMessage("\u786e\u8ba4\u65e0\u6cd5\u8054\u7cfb\u5230\u4e1a\u4e3b\uff1f");
				unConnectBuilder.setPositiveButton("\u662f\u7684",
						new DisconnectPositiveListener(this));
				unConnectBuilder.setNegativeButton("\u53d6\u6d88",
						new DisconnectCancelListener(this));
				unConnectBuilder.create().show();
			} else {
				Toast.makeText(this, "\u6570\u636e\u8fd8\u672a\u51c6\u5907\u597d", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pro_order_detail);

		allLayout = (LinearLayout) findViewById(R.id.order_detail_all_layout);
		// INVISIBLE keeps the layout's space but hides all detail fields until allLayout's
		// visibility is changed.
		allLayout.setVisibility(View.INVISIBLE);

		orderIdView = (TextView) findViewById(R.id.act_pro_order_detail_orderid);
		requirementView = (TextView) findViewById(R.id.act_pro_order_detail_requirement);
		nameView = (TextView) findViewById(R.id.act_pro_order_detail_name);
		statusView = (TextView) findViewById(R.id.act_pro_order_detail_contractstatus);
		phoneView = (TextView) findViewById(R.id.act_pro_order_detail_phone);
		acceptButton = (Button) findViewById(R.id.act_pro_order_detail_accept_order);
		createTimeView = (TextView) findViewById(R.id.act_pro_order_detail_create_time);
		appointTimeView = (TextView) findViewById(R.id.act_pro_order_detail_appoint_time);
		callPhoneLayout = (LinearLayout) findViewById(R.id.act_pro_order_detail_call_phone);
		appointLayout = (LinearLayout) findViewById(R.id.act_pro_order_detail_appoint_layout);
		invalidView = (TextView) findViewById(R.id.act_pro_order_detail_invalid);
		sendMsgLayout = (LinearLayout) findViewById(R.id.act_pro_order_detail_sendmsg);
		disconnectLayout = (LinearLayout) findViewById(R.id.act_pro_order_detail_disconnect);
		View backView = findViewById(R.id.act_pro_order_detail_back);		
		contactLayout = (LinearLayout) findViewById(R.id.act_pro_order_detail_contactlayout);
		contentLayout = (LinearLayout) findViewById(R.id.act_pro_order_detail_content);
		// These five views share this activity as their click listener and are told apart in
		// onClick. The make-contract view has its own listener class.
		acceptButton.setOnClickListener(this);
		callPhoneLayout.setOnClickListener(this);
		disconnectLayout.setOnClickListener(this);
		backView.setOnClickListener(this);
		sendMsgLayout.setOnClickListener(this);
		findViewById(R.id.orders_detail_make_contract).setOnClickListener(new MakeContractClickListener(this));
		// 注册广播接收者，用以接受订单消息
		IntentFilter filter = new IntentFilter("com.zentenia.uzuoo.GET_ORDER_DETAIL");
		// Intents for any of the five actions added here reach the same OrderDetailReceiver
		// instance.
		filter.addAction("com.zentenia.uzuoo.GET_HOUSE_OWNERS");
		filter.addAction("com.zentenia.uzuoo.POST_CANDIDATES_SUCCESS");
		filter.addAction("com.zentenia.uzuoo.GET_NEED_TRUSTEE");
		filter.addAction("com.zentenia.uzuoo.POST_FEEDBACKS");
		orderReceiver = new OrderDetailReceiver(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(orderReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// 注销广播接收者
		LocalBroadcastManager.getInstance(this).unregisterReceiver(orderReceiver);
		// Unregistering before super.onDestroy mirrors the registration made in onCreate.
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

	/**
	 * orderId is re-read from the intent on every resume. A missing extra keeps the previous
	 * value, which starts as empty. An empty id skips fetchDetails, including its startOperation
	 * call, and a non-empty id fetches the details again on each resume.
	 */
	@Override
	protected void onResume() {
		// 获取传递过来的orderId值
		if (getIntent().getStringExtra("orderId") != null) {
			orderId = getIntent().getStringExtra("orderId");
		}
		if (!orderId.equals("")) {
			fetchDetails();
		}
		super.onResume();

	}
}
