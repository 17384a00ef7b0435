/*
 * Closes the photo-picker popup of the case photo editor.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

/**
 * Implementation of {@link View.OnClickListener} interface used for closing popup window.
 * 
 */
class CasePopupDismissListener implements View.OnClickListener
{
    final MyDecorationCaseItemEdit owner;

    CasePopupDismissListener(MyDecorationCaseItemEdit activity)
    {
        this.owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        owner.popupWindow.dismiss();

        // Clears the slide-in animation so that it does not stay attached to the popup content
        // after the popup closes.
        owner.popupView.clearAnimation();
    }
}
