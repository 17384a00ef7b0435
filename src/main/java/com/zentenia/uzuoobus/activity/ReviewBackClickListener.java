/*
 * Closes the review screen without setting a result.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.uzuoobus.R;

/**
 * Closes {@link MyReviewActivity} with the left-to-right slide.
 */
class ReviewBackClickListener implements View.OnClickListener {
    final MyReviewActivity activity;

    ReviewBackClickListener(MyReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Follows finish so the screen slides out to the right.
        activity.overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
    }
}
