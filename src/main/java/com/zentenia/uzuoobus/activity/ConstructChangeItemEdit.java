/*
 * Records a price change for one contract item. The user types an amount in yuan and picks
 * increase or decrease; submit then posts the item's old and new prices, in hundredths, through
 * the cloud client. Focus and checked-change listeners receive this activity and act on its amount
 * field, hint view and decrease button. The POST_CONTRACT_ITEM_CHANGES result goes to a local
 * receiver registered from onCreate to onDestroy.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.uzuoobus.R;

/**
 * 新增变更：工段金额增加或减少（元）
 */
public class ConstructChangeItemEdit extends Activity implements View.OnClickListener {

	EditText amountEdit;
	View approvalHint;
	CompoundButton decreaseButton;

	/** Typed yuan that parse as a number: "12", "12.", "12.5" or ".5". */
	static final String AMOUNT_PATTERN = "\\d+\\.?\\d*|\\.\\d+";

	/** The change in hundredths, negative for a decrease. */
	int changeAmount;
	/**
	 * Both are read from extras with a default of 0; their sum is the item's price before this
	 * change.
	 */
	int itemAmount, currentAmount;

	private String contractId, contractItemId;
	private ItemEditSubmitReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pro_change_item_edit);
		contractId = getIntent().getStringExtra("contractId");
		contractItemId = getIntent().getStringExtra("contractItemId");
		itemAmount = getIntent().getIntExtra("contractitemAmount", 0);
		currentAmount = getIntent().getIntExtra("currentAmount", 0);

		((TextView) findViewById(R.id.act_pro_change_item_edit_name)).setText(getIntent().getStringExtra("contractItemName"));
		amountEdit = (EditText) findViewById(R.id.act_pro_change_item_edit_amount);
		approvalHint = findViewById(R.id.act_pro_change_item_edit_approval_hint);
		decreaseButton = (CompoundButton) findViewById(R.id.act_pro_change_item_edit_decrease);
		amountEdit.setOnFocusChangeListener(new ItemEditFocusListener(this));
		decreaseButton.setOnCheckedChangeListener(new ItemEditCheckedListener(this));
		((CompoundButton) findViewById(R.id.act_pro_change_item_edit_increase))
				.setOnCheckedChangeListener(new ItemEditHideListener(this));
		findViewById(R.id.act_pro_change_item_edit_back).setOnClickListener(this);
		findViewById(R.id.act_pro_change_item_edit_submit).setOnClickListener(this);

		receiver = new ItemEditSubmitReceiver(this);
		IntentFilter filter = new IntentFilter("com.zentenia.uzuoo.POST_CONTRACT_ITEM_CHANGES");
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.act_pro_change_item_edit_back:
			finish();
			overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
			break;
		case R.id.act_pro_change_item_edit_submit:
			String amount_str = amountEdit.getText().toString();
			// A blank field, a lone "." or text with a minus sign fails the pattern, so the prompt
			// shows instead of a submission.
			if (!amount_str.matches(AMOUNT_PATTERN)) {
				Toast.makeText(this, "请输入变更金额", Toast.LENGTH_SHORT).show();
				break;
			}
			// Yuan to hundredths, rounded: "0.29" gives 29.
			changeAmount = (int) Math.round(Double.parseDouble(amount_str) * 100);
			// The pattern admits no sign, so the direction comes only from the decrease button.
			if (decreaseButton.isChecked()) {
				changeAmount = -changeAmount;
			}
			// For example, itemAmount 10000 and currentAmount -2000 give 8000; a decrease of 12.5
			// yuan (-1250) posts 8000 as the old price and 6750 as the new one.
			int oldPrice = itemAmount + currentAmount;
			CloudServiceClient.getInstance().postContractItemChange(contractId, contractItemId,
					"amount", String.valueOf(oldPrice + changeAmount), oldPrice, oldPrice + changeAmount);
			break;
		}
	}
}
