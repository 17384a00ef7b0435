/*
 * Closes the merchandise-adding popup when its view is clicked: the popup window is dismissed and
 * any animation left on its layout is cleared.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

class AddMerchandiseDismissListener implements View.OnClickListener {
    final AddMerchandiseActivity activity;

    AddMerchandiseDismissListener(AddMerchandiseActivity addMerchandiseActivity) {
        activity = addMerchandiseActivity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.popupLayout.clearAnimation();
    }

}
