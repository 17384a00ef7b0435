/*
 * Closes the margin detail screen when the back control is clicked, with a left-in, right-out
 * transition set after finish so it applies to this exit.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.uzuoobus.R;

class MarginDetailBackListener implements View.OnClickListener {
    final MarginDetailActivity activity;

    MarginDetailBackListener(MarginDetailActivity marginDetailActivity) {
        activity = marginDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
    }

}
