/*
 * Closes the choose-craft screen. overridePendingTransition follows finish, so the exit slides in
 * from the left and out to the right.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.uzuoobus.R;

/**
 * Back button for the choose-craft screen.
 */
class CraftBackListener implements View.OnClickListener {

    final ChooseWorkerCraftActivity activity;

    CraftBackListener(ChooseWorkerCraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
    }
}
