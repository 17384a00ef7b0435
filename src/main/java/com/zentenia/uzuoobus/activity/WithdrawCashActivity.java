/*
 * Withdraws a fixed amount, in cents, to a bank card picked through ShowBankCardActivity.
 * Submitting builds a PaymentOrder of UzuooProApp.payOrderType, starts the POST_PAYMENT_ORDERS
 * operation and sends the order. The answer arrives as a local broadcast to WithdrawCashReceiver,
 * registered for the whole life of the screen.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.PaymentOrder;
import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.OriginalCardNmae;

/**
 * 提现：把 "amount"（分）按 UzuooProApp.payOrderType 提现到选中的银行卡
 */
public class WithdrawCashActivity extends Activity implements View.OnClickListener {

    /**
     * Cents, read once from the "amount" extra.
     */
    int amount;

    /**
     * Null until a card comes back from ShowBankCardActivity; submit is refused while it is null.
     */
    OriginalCardNmae card;

    TextView cardText;

    private WithdrawCashReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_withdraw_cash);
        // A missing extra gives -1, which shows as -0.01.
        amount = getIntent().getIntExtra("amount", -1);
        ((TextView) findViewById(R.id.act_pro_withdraw_cash_amount)).setText(String.valueOf(amount / 100.0));
        cardText = (TextView) findViewById(R.id.act_pro_withdraw_cash_card);
        cardText.setOnClickListener(this);
        findViewById(R.id.act_pro_withdraw_cash_back).setOnClickListener(this);
        findViewById(R.id.act_pro_withdraw_cash_submit).setOnClickListener(this);

        // Registered before any submit can happen, so the order's answer is not missed.
        receiver = new WithdrawCashReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("com.zentenia.uzuoo.POST_PAYMENT_ORDERS"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.act_pro_withdraw_cash_back:
            finish();
            overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
            break;
        case R.id.act_pro_withdraw_cash_card:
            // Request 1; the returned "bank" card is read in onActivityResult.
            startActivityForResult(new Intent(this, ShowBankCardActivity.class), 1);
            break;
        case R.id.act_pro_withdraw_cash_submit:
            // Without a card, only the toast is shown and no order is sent.
            if (card == null) {
                Toast.makeText(this, "请选择银行卡", Toast.LENGTH_SHORT).show();
                break;
            }
            PaymentOrder order = new PaymentOrder();
            order.setType(UzuooProApp.payOrderType);
            order.setAmount(amount);
            order.setCard_number(card.getCardNumber());
            // The operation starts before the request is sent, so its progress state already
            // exists when the answer comes.
            UzuooProApp.startOperation(this, OperateType.POST_PAYMENT_ORDERS, "");
            CloudServiceClient.getInstance().createPaymentOrder(order);
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Any OK result with data replaces the card; the request code is not checked.
            card = (OriginalCardNmae) data.getSerializableExtra("bank");
            // The card label shows bank, owner and number.
            cardText.setText(card.getBankName() + " " + card.getOwnerName() + " " + card.getCardNumber());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so a late answer cannot reach the destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }
}
