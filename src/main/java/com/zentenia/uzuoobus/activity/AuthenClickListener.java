package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

import com.zentenia.uzuoobus.R;

/**
 * Implementation of {@link View.OnClickListener} interface that opens {@link AuthenActivity}
 * from {@link MyMerchandiesActivity}.
 * 
 */
class AuthenClickListener implements View.OnClickListener
{
    final MyMerchandiesActivity owner;

    /**
     * Constructs with {@link MyMerchandiesActivity} activity.
     * 
     * @param activity {@link MyMerchandiesActivity} activity
     */
    AuthenClickListener(MyMerchandiesActivity activity)
    {
        this.owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(owner, AuthenActivity.class);

        owner.startActivity(intent);

        owner.overridePendingTransition(R.anim.activity_from_right, R.anim.activity_to_left);

        owner.dialog.dismiss();
    }
}
