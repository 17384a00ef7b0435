/*
 * Shows the company address layout and wires its back view to CompanyAddrBackListener, which
 * receives this activity; nothing else is set up.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zentenia.uzuoobus.R;

public class CompanyAddrActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_companyaddr);
        findViewById(R.id.act_pro_companyaddr_back).setOnClickListener(new CompanyAddrBackListener(this));
    }
}
