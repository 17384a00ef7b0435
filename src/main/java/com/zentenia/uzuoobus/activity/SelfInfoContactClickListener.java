/*
 * Opens the contact editor, seeded with the current contact, under request 2.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

import com.zentenia.uzuoobus.R;

/**
 * Opens the contact editor with the current contact (request 2).
 */
class SelfInfoContactClickListener implements View.OnClickListener {

    final SelfInfoActivity activity;

    SelfInfoContactClickListener(SelfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChangeContactActivity.class);
        // The editor starts from the text currently shown, not from userInfo.
        intent.putExtra("phone", activity.contactText.getText().toString());
        // Request 2 makes onActivityResult store the returned "phone".
        activity.startActivityForResult(intent, 2);
        activity.overridePendingTransition(R.anim.activity_from_right, R.anim.activity_to_left);
    }
}
