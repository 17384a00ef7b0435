/*
 * Album button of the photo popup on the add-merchandise screen.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

import com.zentenia.photo.activity.AlbumActivity;
import com.zentenia.uzuoobus.R;

/**
 * Opens {@link AlbumActivity} from the photo popup of {@link AddMerchandiseActivity}, then closes
 * the popup.
 */
class PopupPhotoListener implements View.OnClickListener {
    final AddMerchandiseActivity activity;

    PopupPhotoListener(AddMerchandiseActivity addMerchandiseActivity) {
        activity = addMerchandiseActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        // The album's result returns to the activity under photoRequestCode.
        activity.startActivityForResult(intent, activity.photoRequestCode);
        activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
        activity.popupWindow.dismiss();
        activity.popupLayout.clearAnimation();
    }

}
