/*
 * Opens the crafts editor without waiting for a result.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

import com.zentenia.uzuoobus.R;

/**
 * Opens the crafts editor.
 */
class SelfInfoCraftsClickListener implements View.OnClickListener {

    final SelfInfoActivity activity;

    SelfInfoCraftsClickListener(SelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No result comes back. The crafts line is redrawn by SelfInfoReceiver when the account is
        // fetched again.
        activity.startActivity(new Intent(activity, ChangeCraftsActivity.class));
        activity.overridePendingTransition(R.anim.activity_from_right, R.anim.activity_to_left);
    }
}
