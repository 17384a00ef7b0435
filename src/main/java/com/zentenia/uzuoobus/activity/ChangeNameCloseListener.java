/*
 * Finishes the change-name screen on click and applies the activity_from_left and
 * activity_to_right transition to that exit.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.uzuoobus.R;

class ChangeNameCloseListener implements View.OnClickListener {

    final ChangeNameActivity activity;

    ChangeNameCloseListener(ChangeNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
    }
}
