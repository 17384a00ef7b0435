/*
 * Binds reviews to rows that show level, comment, work item, address and time.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.pojo.Review;

import java.util.List;

/**
 * Rows of the review list: level, comment, work item, address and time.
 */
class ReviewListAdapter extends BaseAdapter {
    final MyReviewActivity activity;

    /**
     * Null until setItems is first called; getCount treats null as empty.
     */
    List<Review> items;

    ReviewListAdapter(MyReviewActivity activity) {
        this.activity = activity;
    }

    /**
     * The list is kept as given, not copied; the caller refreshes the view.
     */
    public void setItems(List<Review> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // Zero rows until a list is set, so the ListView can be attached before data arrives.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated without a parent, so the root layout params of orders_item_review are not
            // applied.
            view = activity.getLayoutInflater().inflate(R.layout.orders_item_review, null);
        }
        // Recycled rows are overwritten field by field. The level text comes from the activity's
        // reviewLevelText, and the time from its formatTimestamp.
        Review review = items.get(i);
        ((TextView) view.findViewById(R.id.orders_item_review_level)).setText(activity.reviewLevelText(review.getScore()));
        ((TextView) view.findViewById(R.id.orders_item_review_comment)).setText(review.getComment());
        ((TextView) view.findViewById(R.id.orders_item_review_item)).setText(review.getContractItemName());
        ((TextView) view.findViewById(R.id.orders_item_review_addr)).setText(review.getHouseAddress());
        ((TextView) view.findViewById(R.id.orders_item_review_time)).setText(MyReviewActivity.formatTimestamp(review.getCreateTime()));
        return view;
    }
}
