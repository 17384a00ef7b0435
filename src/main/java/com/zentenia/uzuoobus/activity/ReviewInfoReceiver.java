/*
 * Fills the activity's three review lists from the "reviewList" extra, grouped by score. It then
 * shows the good tab by invoking the activity's click handler with that tab's view.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.pojo.Review;

import java.util.List;

/**
 * Sorts the reviews by score into the good (3), middle (2) and poor (1) lists, then shows the
 * good tab.
 */
class ReviewInfoReceiver extends BroadcastReceiver {
    final MyReviewActivity activity;

    ReviewInfoReceiver(MyReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unchecked cast; the extra is expected to be a serializable list of Review.
        List<Review> reviews = (List<Review>) intent.getSerializableExtra("reviewList");
        // A missing list leaves the previous contents in place; the tab is still refreshed below.
        if (reviews != null) {
            activity.goodReviews.clear();
            activity.middleReviews.clear();
            activity.poorReviews.clear();
            // Scores other than 1, 2 and 3 land in none of the lists and are never shown.
            for (Review review : reviews) {
                if (review.getScore() == 3) {
                    activity.goodReviews.add(review);
                } else if (review.getScore() == 2) {
                    activity.middleReviews.add(review);
                } else if (review.getScore() == 1) {
                    activity.poorReviews.add(review);
                }
            }
        }
        // Reuses the tab's click path, so the good tab is selected and shown even when no list
        // arrived.
        activity.onClick(activity.findViewById(R.id.act_pro_allorder_center_good_reputation));
    }
}
