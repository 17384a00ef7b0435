/*
 * Closes the log screen when the back control is clicked, playing a left-in, right-out transition.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.uzuoobus.R;

class LogBackClickListener implements View.OnClickListener {
    final LogActivity activity;

    LogBackClickListener(LogActivity logActivity) {
        activity = logActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // The transition override follows finish so that it applies to this exit.
        activity.overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
    }

}
