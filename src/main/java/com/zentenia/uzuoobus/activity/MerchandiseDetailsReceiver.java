/*
 * Handles two replies for MerchandiseDetailsActivity. A detail reply sets owner.merchandise and
 * redraws the details, and a deletion reply shows a toast and closes the screen with the back
 * slide.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.pojo.Merchandise;

/**
 * {@link BroadcastReceiver} used by {@link MerchandiseDetailsActivity} for merchandise detail and
 * deletion results.
 * 
 */
class MerchandiseDetailsReceiver extends BroadcastReceiver
{
    final MerchandiseDetailsActivity owner;

    MerchandiseDetailsReceiver(MerchandiseDetailsActivity activity)
    {
        this.owner = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();

        if (action.equals("com.zentenia.uzuoo.GET_MERCHANDISE_CASE_DETAIL"))
        {
            Bundle bundle = intent.getExtras();

            // With no extras the detail reply is dropped and the screen keeps what it already
            // shows.
            if (bundle != null)
            {
                // showDetails reads this field, so it must be set before the call.
                owner.merchandise = (Merchandise)bundle.getSerializable("merchandise");

                owner.showDetails();
            }
        }
        else if (action.equals("com.zentenia.uzuoo.DELETE_MERCHANDISE_CASE_DETAIL"))
        {
            Toast.makeText(owner, "删除成功", Toast.LENGTH_SHORT).show();

            owner.finish();

            // Called right after finish so the closing transition uses these animations.
            owner.overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
        }
    }
}
