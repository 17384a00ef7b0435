/*
 * Back button shared by the case editor and the case photo editor: finishes whichever activity it
 * was given.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.view.View;

import com.zentenia.uzuoobus.R;

/**
 * Implementation of {@link View.OnClickListener} interface that closes {@link MyDecorationCaseEdit}
 * or {@link MyDecorationCaseItemEdit}.
 * 
 */
class CaseEditCloseListener implements View.OnClickListener
{
    final Activity owner;

    CaseEditCloseListener(Activity activity)
    {
        this.owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The field is typed as plain Activity, so one class serves both screens.
        owner.finish();

        owner.overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
    }
}
