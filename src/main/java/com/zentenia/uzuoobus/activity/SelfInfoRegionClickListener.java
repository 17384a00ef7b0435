/*
 * Opens the city picker for service regions under request 3.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

import com.zentenia.uzuoobus.R;

/**
 * Opens the city picker for the service regions (request 3).
 */
class SelfInfoRegionClickListener implements View.OnClickListener {

    final SelfInfoActivity activity;

    SelfInfoRegionClickListener(SelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChooseCityActivity.class);
        // The "from" value 2 marks this profile as the caller; registration uses 1.
        intent.putExtra("from", 2);
        // Request 3 routes the chosen city and regions into onActivityResult.
        activity.startActivityForResult(intent, 3);
        activity.overridePendingTransition(R.anim.activity_from_right, R.anim.activity_to_left);
    }
}
