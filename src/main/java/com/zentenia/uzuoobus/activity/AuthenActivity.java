/*
 * Shows the static identity-verification layout; its only behaviour is the back button.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zentenia.uzuoobus.R;

/**
 * The identity-verification page.
 */
public class AuthenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_authen);
        findViewById(R.id.act_pro_authen_back).setOnClickListener(new AuthenBackListener(this));
    }
}
