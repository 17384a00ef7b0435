/*
 * Cancel button of the call-owner dialog on the order screen; it only closes the dialog.
 */
package com.zentenia.uzuoobus.activity;

import android.content.DialogInterface;

/**
 * Only closes the dialog of {@link OrderDetailActivity}.
 */
class CallPhoneCancelListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    CallPhoneCancelListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
