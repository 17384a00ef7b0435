package com.zentenia.uzuoobus.activity;

import android.content.DialogInterface;

/**
 * Negative button listener of the delete dialog opened by {@link DeleteCaseClickListener}.
 * 
 */
class CancelDeleteListener2 implements DialogInterface.OnClickListener
{
    final DeleteCaseClickListener parent;

    CancelDeleteListener2(DeleteCaseClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
