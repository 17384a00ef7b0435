/*
 * Cancel button of the accept-order dialog on the order screen; it does nothing beyond closing
 * that dialog.
 */
package com.zentenia.uzuoobus.activity;

import android.content.DialogInterface;

/**
 * Only closes the dialog of {@link OrderDetailActivity}.
 */
class AcceptCancelListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    AcceptCancelListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
