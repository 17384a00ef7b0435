/*
 * Deletes the case whose id MyDecorationCase's own dialog holds, then closes that dialog; the
 * owner's dialog field must be set before any click arrives.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.cloudservice.CloudServiceClient;

/**
 * Confirm listener of the {@link MyDecorationCase} dialog: deletes the case whose id the dialog
 * keeps.
 * 
 */
class DialogConfirmListener implements View.OnClickListener
{
    final MyDecorationCase owner;

    DialogConfirmListener(MyDecorationCase activity)
    {
        this.owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        CloudServiceClient.getInstance().deleteMerchantDecorationCase(owner.dialog.getCaseId());

        owner.dialog.dismiss();
    }
}
