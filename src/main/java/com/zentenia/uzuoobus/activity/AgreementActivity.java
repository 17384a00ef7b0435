package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zentenia.uzuoobus.R;

/**
 * The agreement page, opened from the contract screen ("from" 2).
 */
public class AgreementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_agreement);
        findViewById(R.id.act_pro_agreement_back).setOnClickListener(new AgreementBackListener(this));
    }
}
