/*
 * Back button of the case list: closes the screen with the slide that returns to the previous one.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.uzuoobus.R;

/**
 * Implementation of {@link View.OnClickListener} interface that closes {@link MyDecorationCase}.
 * 
 */
class BackClickListener implements View.OnClickListener
{
    final MyDecorationCase owner;

    BackClickListener(MyDecorationCase activity)
    {
        this.owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        owner.finish();

        // Called after finish() so the exit slides out to the right.
        owner.overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
    }
}
