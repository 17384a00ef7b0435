/*
 * Confirm button of the call-owner dialog: hands the phone number shown on the order screen to the
 * dialler.
 */
package com.zentenia.uzuoobus.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the dialler with the house owner's number; with no number shown yet it does nothing.
 */
class CallPhonePositiveListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    CallPhonePositiveListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String phone = activity.phoneView.getText().toString().trim();
        // A blank or whitespace-only number skips the dialler, but the dialog still closes.
        if (!TextUtils.isEmpty(phone)) {
            // ACTION_DIAL only fills in the dialler, and the user still places the call.
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
        dialog.dismiss();
    }
}
