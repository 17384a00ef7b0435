/*
 * Handles two broadcast actions for MyDecorationCaseShowActivity. A loaded case detail is stored
 * on the activity and displayed. A completed deletion shows a toast and closes the activity with a
 * slide transition. Any other action is ignored.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.pojo.DecorationCases;

/**
 * {@link BroadcastReceiver} used by {@link MyDecorationCaseShowActivity} for case detail and deletion results.
 * 
 */
class CaseDetailReceiver extends BroadcastReceiver
{
    final MyDecorationCaseShowActivity owner;

    CaseDetailReceiver(MyDecorationCaseShowActivity activity)
    {
        this.owner = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();

        if (action.equals("com.zentenia.uzuoo.GET_MYDECORATION_CASE_DETAIL"))
        {
            Bundle bundle = intent.getExtras();

            // A detail broadcast without extras leaves the current case and its display unchanged.
            if (bundle != null)
            {
                owner.decorationCase = (DecorationCases)bundle.getSerializable("decorationCase");

                owner.displayCase();
            }
        }
        else if (action.equals("com.zentenia.uzuoo.DELETE_WORKER_DECORATIONCASE"))
        {
            Toast.makeText(owner, "", Toast.LENGTH_SHORT).show();
            
            owner.finish();

            // Called right after finish so the closing uses the left-to-right slide instead of the
            // default animation.
            owner.overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
        }
    }
}
