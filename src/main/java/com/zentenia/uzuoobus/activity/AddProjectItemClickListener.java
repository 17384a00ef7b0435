/*
 * Opens AddProjectItemActivity from the contract screen and waits for its result.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

class AddProjectItemClickListener implements View.OnClickListener {
    final MakeContractActivity activity;

    AddProjectItemClickListener(MakeContractActivity makeContractActivity) {
        activity = makeContractActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddProjectItemActivity.class);
        // Request code 2 sets this result apart from the quotation screen, which
        // QuotationClickListener starts with code 1.
        activity.startActivityForResult(intent, 2);
    }

}
