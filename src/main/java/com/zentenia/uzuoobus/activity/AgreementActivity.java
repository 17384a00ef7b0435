/*
 * Shows the contract agreement text. It sends a single request when created and fills the text
 * view when the GET_CONTRACTS_AGREEMENTS broadcast comes back.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.uzuoobus.R;

/**
 * The agreement page, opened from the contract screen ("from" 2): fetches the agreements and shows
 * their text.
 */
public class AgreementActivity extends Activity {

    private AgreementReceiver agreementReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_agreement);
        findViewById(R.id.act_pro_agreement_back).setOnClickListener(new AgreementBackListener(this));
        agreementReceiver = new AgreementReceiver(this);
        // The receiver is registered before the request is sent, so the answer cannot arrive with
        // no one listening.
        LocalBroadcastManager.getInstance(this).registerReceiver(agreementReceiver,
                new IntentFilter("com.zentenia.uzuoo.GET_CONTRACTS_AGREEMENTS"));
        // The request is sent on every creation of the screen, so the text is fetched again after
        // a rebuild.
        CloudServiceClient.getInstance().getContractsAgreements();
    }

    @Override
    protected void onDestroy() {
        // Unregisters here so that a later broadcast cannot reach a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(agreementReceiver);
        super.onDestroy();
    }
}
