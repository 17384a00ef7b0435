/*
 * Closes the photo popup of AddMerchandiseActivity when the area around it is tapped.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

/**
 * Closes the photo popup of {@link AddMerchandiseActivity} when the area around it is tapped.
 */
class PopupLayoutClickListener implements View.OnClickListener {
    final AddMerchandiseActivity activity;

    PopupLayoutClickListener(AddMerchandiseActivity addMerchandiseActivity) {
        activity = addMerchandiseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        // Clears the slide-in animation so the next show starts it fresh.
        activity.popupLayout.clearAnimation();
    }

}
