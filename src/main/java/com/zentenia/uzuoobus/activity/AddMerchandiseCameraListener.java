/*
 * Camera entry of the add-merchandise photo popup: starts the camera, then hides the popup and
 * stops its animation.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

/**
 * Opens the camera, then closes the popup and stops its animation.
 */
class AddMerchandiseCameraListener implements View.OnClickListener {
	final AddMerchandiseActivity activity;

	AddMerchandiseCameraListener(AddMerchandiseActivity activity) {
		this.activity = activity;
	}

	public void onClick(View paramView) {
		activity.openCamera();
		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();
	}
}
