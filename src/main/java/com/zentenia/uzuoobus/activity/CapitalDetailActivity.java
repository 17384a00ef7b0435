/*
 * Balance-detail screen. On creation it opens the loading dialog, requests the first page of
 * balance records, and attaches the adapter. It registers a receiver for the
 * GET_CAPITAL_ACCOUNT_DETAIL answer, then wires the withdraw and back buttons. The package-private
 * fields are the state shared with the adapter, the receiver, and the listeners of this screen.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.cloudservice.pojo.enums.PayAccountType;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.CapitalBalanceDetail;

import java.util.List;

/**
 * 余额明细
 */
public class CapitalDetailActivity extends Activity {

    String accountType;

    /**
     * Stays null until something outside onCreate assigns it.
     */
    List<CapitalBalanceDetail> balanceDetails;

    /**
     * The empty-state view, kept so that the rest of the screen can show or hide it.
     */
    View emptyView;

    CapitalDetailAdapter adapter;

    /**
     * Balance passed by the caller, or -1 when the intent carries no "amount".
     */
    int amount;

    private CapitalDetailReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_balance_detail);
        ListView listView = (ListView) findViewById(R.id.act_pro_balance_detail_listview);
        emptyView = findViewById(R.id.act_pro_balance_detail_no);

        // The dialog opens before the request, so the GET_CAPITALACCOUNT_DETAILS answer can close
        // it.
        UzuooProApp.startOperation(this, OperateType.GET_CAPITALACCOUNT_DETAILS, "");
        CloudServiceClient.getInstance().getCapitalAccountDetails(1, PayAccountType.BALANCE, "", "1");

        // MyAccountActivity passes the balance; -1 means no amount was given.
        amount = getIntent().getIntExtra("amount", -1);

        adapter = new CapitalDetailAdapter(this);
        listView.setAdapter(adapter);

        receiver = new CapitalDetailReceiver(this);
        // The receiver is only registered between this call and onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("com.zentenia.uzuoo.GET_CAPITAL_ACCOUNT_DETAIL"));

        findViewById(R.id.act_pro_balance_detail_withdraw_cash)
                .setOnClickListener(new CapitalWithdrawClickListener(this));
        findViewById(R.id.act_pro_balance_detail_back)
                .setOnClickListener(new CapitalDetailCloseListener(this));
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops answers that arrive later from touching a destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }
}
