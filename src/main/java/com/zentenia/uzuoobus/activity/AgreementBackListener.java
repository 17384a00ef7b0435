/*
 * Back button of the agreement screen: closes it and plays the return slide.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.uzuoobus.R;

/**
 * Back button for the agreement screen.
 */
class AgreementBackListener implements View.OnClickListener {

    final AgreementActivity activity;

    AgreementBackListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // Must follow finish() so the screen slides out to the right instead of using the default
        // transition.
        activity.overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
    }
}
