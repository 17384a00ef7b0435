package com.zentenia.uzuoobus.activity;

import android.view.View;

/**
 * Implementation of {@link View.OnClickListener} interface used for closing dialog.
 * 
 */
class DialogCancelListener implements View.OnClickListener
{
    final MyMerchandiesActivity owner;

    /**
     * Constructs with {@link MyMerchandiesActivity} activity.
     * 
     * @param activity {@link MyMerchandiesActivity} activity
     */
    DialogCancelListener(MyMerchandiesActivity activity)
    {
        this.owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        owner.dialog.dismiss();
    }
}
