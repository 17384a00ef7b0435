package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.uzuoobus.R;

/**
 * Implementation of {@link View.OnClickListener} interface that closes {@link MyDecorationCaseShowActivity}.
 * 
 */
class ShowCloseListener implements View.OnClickListener
{
    final MyDecorationCaseShowActivity owner;

    /**
     * Constructs with {@link MyDecorationCaseShowActivity} activity.
     * 
     * @param activity {@link MyDecorationCaseShowActivity} activity
     */
    ShowCloseListener(MyDecorationCaseShowActivity activity)
    {
        this.owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        owner.finish();

        owner.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_to_right);
    }
}
