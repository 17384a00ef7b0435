/*
 * Opens the company address page without waiting for a result.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

import com.zentenia.uzuoobus.R;

/**
 * Opens the company address page.
 */
class SelfInfoAddrClickListener implements View.OnClickListener {

    final SelfInfoActivity activity;

    SelfInfoAddrClickListener(SelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The address label is filled only in onCreate, so it is not refreshed on return from this
        // page.
        activity.startActivity(new Intent(activity, CompanyAddrActivity.class));
        activity.overridePendingTransition(R.anim.activity_from_right, R.anim.activity_to_left);
    }
}
