/*
 * Shows the craft popup of the case editor at the bottom of the screen, sliding it in.
 */
package com.zentenia.uzuoobus.activity;

import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.zentenia.uzuoobus.R;

/**
 * Implementation of {@link View.OnClickListener} interface that opens the craft popup of
 * {@link MyDecorationCaseEdit} at the bottom of the screen.
 * 
 */
class CasePopupShowListener implements View.OnClickListener
{
    final MyDecorationCaseEdit owner;

    CasePopupShowListener(MyDecorationCaseEdit activity)
    {
        this.owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        owner.popupView.startAnimation(AnimationUtils.loadAnimation(owner, R.anim.activity_translate_in));

        // Shown at the bottom of rootView's window with no offset.
        owner.popupWindow.showAtLocation(owner.rootView, Gravity.BOTTOM, 0, 0);
    }
}
