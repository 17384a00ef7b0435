/*
 * Puts the agreement text from the broadcast into the agreement screen's text view.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zentenia.uzuoobus.R;

/**
 * The agreements arrived: shows their text.
 */
class AgreementReceiver extends BroadcastReceiver {
    final AgreementActivity activity;

    AgreementReceiver(AgreementActivity activity) {
        this.activity = activity;
    }

    /**
     * The "agreements" extra is shown as it is; if the extra is missing, the view shows nothing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ((TextView) activity.findViewById(R.id.act_pro_agreement_text)).setText(intent.getStringExtra("agreements"));
    }
}
