/*
 * Login screen: the merchant enters a phone number, asks for an SMS code with the send button and
 * logs in with that code. One LoginVerifyReceiver handles both the code reply and the login
 * success and stays registered for the whole life of the activity. The listeners and the receiver
 * reach phoneEdit, codeEdit and sendCodeButton through package-visible fields.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zentenia.uzuoobus.R;

/**
 * The launcher: the merchant logs in with the phone and an SMS code.
 */
public class LoginVerifyActivity extends Activity {

    EditText phoneEdit;
    EditText codeEdit;
    Button sendCodeButton;
    private Button loginButton;
    private View backView;
    private LoginVerifyReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_login_verify);
        this.backView = findViewById(R.id.act_pro_loginverify_back);
        this.phoneEdit = (EditText) findViewById(R.id.act_pro_loginverify_phone);
        this.codeEdit = (EditText) findViewById(R.id.act_pro_loginverify_code);
        this.sendCodeButton = (Button) findViewById(R.id.act_pro_loginverify_sendcode);
        this.loginButton = (Button) findViewById(R.id.act_pro_loginverify_login);
        // The receiver is registered before the buttons get listeners, so no reply to a click can
        // be missed.
        this.receiver = new LoginVerifyReceiver(this);
        IntentFilter filter = new IntentFilter("com.zentenia.uzuoo.LOGIN_SUCCESS");
        filter.addAction("com.zentenia.uzuoo.GET_VERIFICATION");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.receiver, filter);
        this.sendCodeButton.setOnClickListener(new SendVerifyCodeListener(this));
        this.loginButton.setOnClickListener(new LoginClickListener(this));
        this.backView.setOnClickListener(new LoginVerifyBackListener(this));
    }

    /**
     * Unregisters the receiver from onCreate; without this the destroyed activity would keep
     * receiving both actions.
     */
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
        super.onDestroy();
    }
}
