/*
 * Opens QuotationActivity from the contract screen for a result, sliding it in from the right.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

import com.zentenia.uzuoobus.R;

class QuotationClickListener implements View.OnClickListener {
    final MakeContractActivity activity;

    QuotationClickListener(MakeContractActivity makeContractActivity) {
        activity = makeContractActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, QuotationActivity.class);
        // Request code 1 sets this result apart from AddProjectItemActivity's code 2 when the
        // contract screen handles returned results.
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.activity_from_right, R.anim.activity_to_left);
    }

}
