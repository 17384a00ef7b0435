/*
 * Finishes the building-log screen on click, then sets the activity_from_left and
 * activity_to_right animations for that exit.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.uzuoobus.R;

class BuildingLogsCloseListener implements View.OnClickListener {

    final BuildingLogsActivity activity;

    BuildingLogsCloseListener(BuildingLogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
    }
}
