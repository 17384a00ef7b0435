package com.zentenia.uzuoobus.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Implementation of {@link View.OnClickListener} interface that asks for confirmation before
 * deleting the case shown in {@link MyDecorationCaseShowActivity}.
 * 
 */
class DeleteCaseClickListener implements View.OnClickListener
{
    final MyDecorationCaseShowActivity owner;

    /**
     * Constructs with {@link MyDecorationCaseShowActivity} activity.
     * 
     * @param activity {@link MyDecorationCaseShowActivity} activity
     */
    DeleteCaseClickListener(MyDecorationCaseShowActivity activity)
    {
        this.owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (owner.caseId != null && !owner.caseId.equals(""))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner);

            builder.setTitle("");

            builder.setMessage("\u786e\u8ba4\u5220\u9664\u8fd9\u4e2a\u6848\u4f8b\u5417\uff1f");

            builder.setPositiveButton("", new DeleteCaseConfirmListener(this));

            builder.setNegativeButton("", new DeleteCaseCancelListener(this));

            builder.create().show();
        }
    }
}
