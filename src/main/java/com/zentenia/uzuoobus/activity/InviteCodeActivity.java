/*
 * Shows the invite code layout; the only wired view is the back button, which finishes the screen
 * with the reverse, left-to-right slide.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zentenia.uzuoobus.R;

/**
 * 邀请码
 */
public class InviteCodeActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_invite_code);
        findViewById(R.id.act_pro_invite_code_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
        // Called right after finish so the closing transition uses these animations.
        overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
    }
}
