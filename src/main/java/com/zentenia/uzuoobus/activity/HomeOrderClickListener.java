/*
 * Opens the orders screen and clears the stored new-order flag, so the home page's mark stays
 * hidden until the flag is set again.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

import com.zentenia.cloudservice.storage.SettingsStore;
import com.zentenia.uzuoobus.R;

/**
 * The orders entry: clears the new-order mark and opens the orders.
 */
class HomeOrderClickListener implements View.OnClickListener {

    final HomePageActivity activity;

    HomeOrderClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Storing an empty string is enough to clear it, because onResume shows the mark only for
        // the value "1".
        SettingsStore.getInstance(activity).putString("newOrderMsgHomepage", "");
        // Hidden at once as well, since onResume only runs again when the home page returns.
        activity.newOrderMark.setVisibility(View.GONE);
        activity.startActivity(new Intent(activity, MyOrderActivity.class));
        activity.overridePendingTransition(R.anim.activity_from_right, R.anim.activity_to_left);
    }
}
