/*
 * Closes the company-address screen. overridePendingTransition follows finish, so the closing uses
 * the left-in, right-out slide.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.uzuoobus.R;

/**
 * Back button for the company-address screen.
 */
class CompanyAddrBackListener implements View.OnClickListener {

    final CompanyAddrActivity activity;

    CompanyAddrBackListener(CompanyAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
    }
}
