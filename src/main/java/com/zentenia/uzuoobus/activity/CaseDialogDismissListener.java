/*
 * Another button of the case list's dialog that only closes it.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

/**
 * Implementation of {@link View.OnClickListener} interface that closes the dialog of
 * {@link MyDecorationCase}.
 * 
 */
class CaseDialogDismissListener implements View.OnClickListener
{
    final MyDecorationCase owner;

    CaseDialogDismissListener(MyDecorationCase activity)
    {
        this.owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Relies on showDialog having set the activity's dialog first.
        owner.dialog.dismiss();
    }
}
