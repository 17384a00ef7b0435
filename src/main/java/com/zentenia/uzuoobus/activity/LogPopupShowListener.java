/*
 * Shows LogActivity's popup anchored at the bottom of its root view.
 */
package com.zentenia.uzuoobus.activity;

import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.zentenia.uzuoobus.R;

class LogPopupShowListener implements View.OnClickListener {
    final LogActivity activity;

    LogPopupShowListener(LogActivity logActivity) {
        activity = logActivity;
    }

    @Override
    public void onClick(View v) {
        // 显示popupWindow
        activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.activity_translate_in));
        // The slide-in animation starts on the layout first. PopupDismissListener and
        // ChooseContractItemClickListener clear it again when the popup closes.
        activity.popupWindow.showAtLocation(activity.rootView, Gravity.BOTTOM, 0, 0);
    }

}
