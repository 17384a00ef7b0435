/*
 * Shows the capital account: balance, margins and links to the detail, invite-code and bond
 * recharge screens. Each onResume requests the account from the cloud service. The answer arrives
 * as a GET_CAPITAL_ACCOUNT local broadcast handled by CapitalAccountReceiver, which is registered
 * in onCreate and unregistered in onDestroy. onClick dispatches every tap by view id, and the two
 * detail screens open only when capitalAccount is non-null.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.CapitalAccount;

/**
 * 我的账户
 */
public class MyAccountActivity extends Activity implements View.OnClickListener {
	
	private ImageView backImage;
	
	private LinearLayout remainLayout,marginLayout;
	
	private TextView inviteCodeText;
	
	TextView amountText,allAmountText,
				marginAllText,systemMarginText,ownMarginText;
	
	private CapitalAccountReceiver receiver;

	private LinearLayout bondRechargeLayout;
	
	/**
	 * Taps on the balance and margin rows do nothing while this is null.
	 */
	CapitalAccount capitalAccount;

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.act_pro_myaccount_back:
			finish();
			overridePendingTransition(R.anim.activity_from_left,
					R.anim.activity_to_right);
			break;
		case R.id.act_pro_myaccount_withdraw_remain:
		    if(capitalAccount != null)
			{
			   intent = new Intent(MyAccountActivity.this,CapitalDetailActivity.class);
			   // The balance goes to CapitalDetailActivity as the "amount" extra.
			   intent.putExtra("amount",capitalAccount.getBalance());
		       startActivity(intent);
		       overridePendingTransition(R.anim.activity_from_right,
						R.anim.activity_to_left);
			}
			break;
		case R.id.act_pro_myaccount_withdraw_margin:
			if (capitalAccount != null) {
				intent = new Intent(MyAccountActivity.this,
						MarginDetailActivity.class);
				// The owned part of the margin balance is what MarginDetailActivity reads as
				// "amount".
				intent.putExtra("amount", capitalAccount.getMarginBalance().getOwns());
				startActivity(intent);
				overridePendingTransition(R.anim.activity_from_right,
						R.anim.activity_to_left);
			}
			break;
		case R.id.act_pro_myaccount_systemmargin_layout:
			// The invite-code and recharge screens open without needing any account data.
			intent = new Intent(MyAccountActivity.this,InviteCodeActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.activity_from_right,
					R.anim.activity_to_left);
			break;
		case R.id.bond_recharge_btn:
			startActivity(new Intent(MyAccountActivity.this,BondRechargeActivity.class));
			overridePendingTransition(R.anim.activity_from_right,
					R.anim.activity_to_left);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pro_myaccount);
		bondRechargeLayout = (LinearLayout) findViewById(R.id.bond_recharge_btn);
		backImage = (ImageView)findViewById(R.id.act_pro_myaccount_back);
		remainLayout = (LinearLayout)findViewById(R.id.act_pro_myaccount_withdraw_remain);
		marginLayout = (LinearLayout)findViewById(R.id.act_pro_myaccount_withdraw_margin);
		marginAllText = (TextView)findViewById(R.id.act_pro_myaccount_marginall);
		systemMarginText = (TextView)findViewById(R.id.act_pro_myaccount_systemmargin);
		ownMarginText = (TextView)findViewById(R.id.act_pro_myaccount_ownmargin);
		LinearLayout systemMarginLayout = (LinearLayout)findViewById(R.id.act_pro_myaccount_systemmargin_layout);
		inviteCodeText = (TextView)findViewById(R.id.act_pro_myaccount_invitecode);
		amountText = (TextView)findViewById(R.id.act_pro_myaccount_amount);
		allAmountText = (TextView)findViewById(R.id.act_pro_myaccount_allamount);
		
		//注册广播
		IntentFilter intentFilter = 
				new IntentFilter("com.zentenia.uzuoo.GET_CAPITAL_ACCOUNT");
       receiver = new CapitalAccountReceiver(this);
       LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
		
		bondRechargeLayout.setOnClickListener(this);
		backImage.setOnClickListener(this);
		remainLayout.setOnClickListener(this);
		marginLayout.setOnClickListener(this);
		systemMarginLayout.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// This pairs with the registration in onCreate.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isExit = true;
		// Back finishes the activity with the slide animation and is consumed; other keys go to
		// the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_from_left,
					R.anim.activity_to_right);
		} else {
			isExit = super.onKeyDown(keyCode, event);
		}
		return isExit;
	}
	
	@Override
	protected void onResume() {
		
		// Requesting on every resume refreshes the figures after the user returns from the
		// recharge or detail screens.
		UzuooProApp.startOperation(MyAccountActivity.this, 
				OperateType.GET_CAPITALACCOUNT, "");
		CloudServiceClient.getInstance().getCapitalAccount();
		
		super.onResume();
	}

}
