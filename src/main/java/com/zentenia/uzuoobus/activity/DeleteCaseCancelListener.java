/*
 * Closes the case delete dialog when the merchant declines, leaving the case in place; no request
 * is sent, and the parent is only held.
 */
package com.zentenia.uzuoobus.activity;

import android.content.DialogInterface;

/**
 * Negative button listener of the delete dialog opened by {@link DeleteCaseClickListener}.
 * 
 */
class DeleteCaseCancelListener implements DialogInterface.OnClickListener
{
    final DeleteCaseClickListener parent;

    DeleteCaseCancelListener(DeleteCaseClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
