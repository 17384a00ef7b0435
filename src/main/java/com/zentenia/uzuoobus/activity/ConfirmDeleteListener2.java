package com.zentenia.uzuoobus.activity;

import android.content.DialogInterface;

import com.zentenia.cloudservice.CloudServiceClient;

/**
 * Positive button listener of the delete dialog opened by {@link DeleteCaseClickListener}.
 * 
 */
class ConfirmDeleteListener2 implements DialogInterface.OnClickListener
{
    final DeleteCaseClickListener parent;

    ConfirmDeleteListener2(DeleteCaseClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        CloudServiceClient.getInstance().deleteMerchantDecorationCase(parent.owner.caseId);

        dialog.dismiss();
    }
}
