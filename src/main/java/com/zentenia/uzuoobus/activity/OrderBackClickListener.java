/*
 * Back button of the order list.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.uzuoobus.R;

/**
 * Closes {@link MyOrderActivity} with the left-to-right slide.
 */
class OrderBackClickListener implements View.OnClickListener {
    final MyOrderActivity activity;

    OrderBackClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Must follow finish so that the slide applies to this close.
        activity.overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
    }
}
