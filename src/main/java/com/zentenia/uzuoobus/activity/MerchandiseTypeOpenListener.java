/*
 * Starts ChooseWorkerTypeActivity with from=3 under request code 2, so the picked role returns to
 * AddMerchandiseActivity under that code.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens {@link ChooseWorkerTypeActivity} for the merchandise type; the picked role comes back to
 * request 2 of {@link AddMerchandiseActivity}.
 */
class MerchandiseTypeOpenListener implements View.OnClickListener {
    final AddMerchandiseActivity activity;

    MerchandiseTypeOpenListener(AddMerchandiseActivity addMerchandiseActivity) {
        activity = addMerchandiseActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChooseWorkerTypeActivity.class);
        intent.putExtra("from", 3);
        activity.startActivityForResult(intent, 2);
    }

}
