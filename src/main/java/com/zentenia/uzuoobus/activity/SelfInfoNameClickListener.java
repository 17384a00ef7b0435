/*
 * Opens the shop-name editor, seeded with the current name, under request 1.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

import com.zentenia.uzuoobus.R;

/**
 * Opens the shop-name editor with the current name (request 1).
 */
class SelfInfoNameClickListener implements View.OnClickListener {

    final SelfInfoActivity activity;

    SelfInfoNameClickListener(SelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChangeNameActivity.class);
        // Seeds the editor from the label's text.
        intent.putExtra("name", activity.nameText.getText().toString());
        // Request 1 makes onActivityResult store the returned "name".
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.activity_from_right, R.anim.activity_to_left);
    }
}
