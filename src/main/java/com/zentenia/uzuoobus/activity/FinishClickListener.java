package com.zentenia.uzuoobus.activity;

import android.view.View;

/**
 * Implementation of {@link View.OnClickListener} interface that closes {@link AddMerchandiseActivity}.
 * 
 */
class FinishClickListener implements View.OnClickListener
{
    final AddMerchandiseActivity owner;

    /**
     * Constructs with {@link AddMerchandiseActivity}.
     * 
     * @param activity {@link AddMerchandiseActivity}
     */
    FinishClickListener(AddMerchandiseActivity activity)
    {
        this.owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        owner.finish();
    }
}
