/*
 * Back button of the identity-verification screen: closes it and plays the return slide.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.uzuoobus.R;

/**
 * Back button for the identity-verification screen.
 */
class AuthenBackListener implements View.OnClickListener {

    final AuthenActivity activity;

    AuthenBackListener(AuthenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
    }
}
