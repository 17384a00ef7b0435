/*
 * Closing the commodity screen finishes the activity, then replaces its exit animation with a
 * slide from the left and out to the right; the transition call must follow finish to apply.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.uzuoobus.R;

/**
 * Back button of {@link ChooseCommodityActivity}.
 */
class CommodityBackListener implements View.OnClickListener {
    final ChooseCommodityActivity activity;

    CommodityBackListener(ChooseCommodityActivity chooseCommodityActivity) {
        activity = chooseCommodityActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
    }

}
