/*
 * Closes the choose-role screen on click and plays a slide-out animation;
 * overridePendingTransition follows finish() so the animation applies to this exit.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.uzuoobus.R;

/**
 * Back button for the choose-role screen.
 */
class WorkerTypeBackListener implements View.OnClickListener {

    final ChooseWorkerTypeActivity activity;

    WorkerTypeBackListener(ChooseWorkerTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
    }
}
