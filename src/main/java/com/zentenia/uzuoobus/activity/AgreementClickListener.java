/*
 * Opens AgreementActivity from the contract screen to show the agreement.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

class AgreementClickListener implements View.OnClickListener {
    final MakeContractActivity activity;

    AgreementClickListener(MakeContractActivity makeContractActivity) {
        activity = makeContractActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        // The integer extra "from" set to 2 marks the contract screen as the caller.
        intent.putExtra("from", 2);
        activity.startActivity(intent);
    }

}
