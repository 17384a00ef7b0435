/*
 * Margin-recharge screen. For now it only shows its layout, and the activity itself listens for
 * the back button.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zentenia.uzuoobus.R;

/**
 * 保证金充值
 */
public class BondRechargeActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_bond_recharge);
        findViewById(R.id.act_pro_bond_recharge_back).setOnClickListener(this);
    }

    /**
     * Only the back view is registered, so every click closes the screen.
     */
    @Override
    public void onClick(View view) {
        finish();
        overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
    }
}
