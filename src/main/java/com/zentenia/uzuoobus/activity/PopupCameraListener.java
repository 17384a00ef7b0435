/*
 * Camera button of the photo popup on the case photo screen.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

/**
 * Implementation of {@link View.OnClickListener} interface that opens the camera for the photo grid
 * of {@link MyDecorationCaseItemEdit} and closes its popup window.
 * 
 */
class PopupCameraListener implements View.OnClickListener
{
    final MyDecorationCaseItemEdit owner;

    /**
     * Constructs with {@link MyDecorationCaseItemEdit} activity.
     * 
     * @param activity {@link MyDecorationCaseItemEdit} activity
     */
    PopupCameraListener(MyDecorationCaseItemEdit activity)
    {
        this.owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        // openCamera stores captureFile before the camera starts, which onActivityResult needs.
        owner.openCamera();

        owner.popupWindow.dismiss();

        // Stops the popup's slide animation so it does not replay on the next show.
        owner.popupView.clearAnimation();
    }
}
