/*
 * Lets the user type a log text for one contract item and submit it through the cloud client; the
 * item's ids and display name come from the launching intent. Submitting does not wait: the screen
 * closes only when the POST_CONTRACT_ITEM_BUILDINGLOGS local broadcast arrives, which
 * NetworkService sends after the server accepts the log. The receiver is registered in onCreate
 * and removed in onDestroy, so it lives exactly as long as the screen.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.uzuoobus.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 写施工日志：为一个工段提交日志内容
 */
public class WriteBuildingLog extends Activity implements View.OnClickListener {

	private EditText contentEdit;
	private String contractId, contractItemId;

	/**
	 * Any broadcast reaching this receiver counts as success; the filter set in onCreate limits it
	 * to the one log-posted action.
	 */
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Toast.makeText(WriteBuildingLog.this, "提交成功!", Toast.LENGTH_SHORT).show();
			finish();
			overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pro_write_log);
		// Null when the launcher left out the extra; the value is passed on to the client
		// unchanged.
		contractId = getIntent().getStringExtra("contractId");
		contractItemId = getIntent().getStringExtra("contractItemId");
		((TextView) findViewById(R.id.act_pro_write_log_name)).setText(getIntent().getStringExtra("contractItemName"));
		contentEdit = (EditText) findViewById(R.id.act_pro_write_log_content);
		findViewById(R.id.act_pro_write_log_back).setOnClickListener(this);
		findViewById(R.id.act_pro_write_log_submit).setOnClickListener(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
				new IntentFilter("com.zentenia.uzuoo.POST_CONTRACT_ITEM_BUILDINGLOGS"));
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_pro_write_log_back:
			finish();
			overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
			break;
		case R.id.act_pro_write_log_submit:
			String description = contentEdit.getText().toString();
			// Only an exactly empty text is rejected; text made only of spaces is still submitted.
			if (description.equals("")) {
				Toast.makeText(this, "请输入日志内容", Toast.LENGTH_SHORT).show();
				break;
			}
			JSONObject info = new JSONObject();
			// If the put fails the object stays empty and is still posted below.
			try {
				info.put("description", description);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			CloudServiceClient.getInstance().postContractItemBuildingLog(contractId, contractItemId, info);
			break;
		}
	}
}
