package com.zentenia.uzuoobus.activity;

import android.view.View;

/**
 * Implementation of {@link View.OnClickListener} interface that closes the popup window
 * of {@link MyDecorationCaseItemEdit}.
 * 
 */
class PopupCloseListener implements View.OnClickListener
{
    final MyDecorationCaseItemEdit owner;

    /**
     * Constructs with {@link MyDecorationCaseItemEdit} activity.
     * 
     * @param activity {@link MyDecorationCaseItemEdit} activity
     */
    PopupCloseListener(MyDecorationCaseItemEdit activity)
    {
        this.owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        owner.popupWindow.dismiss();

        owner.popupView.clearAnimation();
    }
}
