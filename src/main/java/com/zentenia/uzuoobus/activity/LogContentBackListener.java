/*
 * Closes the log content screen when the back control is clicked, playing a left-in, right-out
 * transition.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.uzuoobus.R;

class LogContentBackListener implements View.OnClickListener {
    final LogContentActivity activity;

    LogContentBackListener(LogContentActivity logContentActivity) {
        activity = logContentActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // The override is called right after finish so that it applies to this exit.
        activity.overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
    }

}
