package com.zentenia.uzuoobus.activity;

import android.view.View;

/**
 * Implementation of {@link View.OnClickListener} interface used for closing dialog.
 * 
 */
class DialogDismissListener implements View.OnClickListener
{
    final MyMerchandiesActivity owner;

    /**
     * Constructs with {@link MyMerchandiesActivity} activity.
     * 
     * @param activity {@link MyMerchandiesActivity} activity
     */
    DialogDismissListener(MyMerchandiesActivity activity)
    {
        this.owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        owner.dialog.dismiss();
    }
}
