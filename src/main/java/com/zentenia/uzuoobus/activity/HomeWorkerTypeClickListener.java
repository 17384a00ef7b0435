/*
 * Starts ChooseWorkerTypeActivity with from=2 under request code 1, which is the code
 * HomePageActivity.onActivityResult checks before reading the picked role.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the role picker for the home page (from=2); the pick comes back as "workertype".
 */
class HomeWorkerTypeClickListener implements View.OnClickListener {

    final HomePageActivity activity;

    HomeWorkerTypeClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChooseWorkerTypeActivity.class);
        intent.putExtra("from", 2);
        activity.startActivityForResult(intent, 1);
    }
}
