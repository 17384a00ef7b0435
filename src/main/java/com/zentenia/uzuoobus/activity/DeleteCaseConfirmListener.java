/*
 * Sends the delete request for the case chosen through DeleteCaseClickListener, then closes the
 * dialog; the result of the request is not handled in this listener.
 */
package com.zentenia.uzuoobus.activity;

import android.content.DialogInterface;

import com.zentenia.cloudservice.CloudServiceClient;

/**
 * Positive button listener of the delete dialog opened by {@link DeleteCaseClickListener}.
 * 
 */
class DeleteCaseConfirmListener implements DialogInterface.OnClickListener
{
    final DeleteCaseClickListener parent;

    DeleteCaseConfirmListener(DeleteCaseClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The case id is read from the parent's owner at click time, not when the dialog was
        // built.
        CloudServiceClient.getInstance().deleteMerchantDecorationCase(parent.owner.caseId);

        dialog.dismiss();
    }
}
