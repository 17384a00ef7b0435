/*
 * Closes LogActivity's popup and clears the slide-in animation that LogPopupShowListener started
 * on its layout.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
    final LogActivity activity;

    PopupDismissListener(LogActivity logActivity) {
        activity = logActivity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.popupLayout.clearAnimation();
    }

}
