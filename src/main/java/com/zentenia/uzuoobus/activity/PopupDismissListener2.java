package com.zentenia.uzuoobus.activity;

import android.view.View;

/**
 * Implementation of {@link View.OnClickListener} interface used for closing popup window.
 * 
 */
class PopupDismissListener2 implements View.OnClickListener
{
    final MyDecorationCaseItemEdit owner;

    PopupDismissListener2(MyDecorationCaseItemEdit activity)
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
