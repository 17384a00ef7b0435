/*
 * One listener class serves every plain home page entry: each instance holds the screen class to
 * open and starts it with a right-to-left slide, passing no extras.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

import com.zentenia.uzuoobus.R;

/**
 * A home page entry: opens its screen with the right-to-left slide.
 */
class HomeEntryClickListener implements View.OnClickListener {

    final HomePageActivity activity;
    final Class<?> target;

    HomeEntryClickListener(HomePageActivity activity, Class<?> target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, target));
        // Must follow startActivity directly so the animations apply to that transition.
        activity.overridePendingTransition(R.anim.activity_from_right, R.anim.activity_to_left);
    }
}
