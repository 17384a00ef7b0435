/*
 * Works with any Activity; it only calls finish, so nothing is returned to the previous screen.
 */
package com.zentenia.photo.activity;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the picker's screens: closes the screen and keeps the selection as it was.
 */
class PhotoBackListener implements View.OnClickListener {

    final Activity owner;

    PhotoBackListener(Activity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
