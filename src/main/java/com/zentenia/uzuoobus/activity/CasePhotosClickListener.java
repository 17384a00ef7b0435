/*
 * Opens the photo editor for the case being added, with the forward slide.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

import com.zentenia.uzuoobus.R;

/**
 * Implementation of {@link View.OnClickListener} interface that opens {@link MyDecorationCaseItemEdit}
 * for the photos of the case being added.
 * 
 */
class CasePhotosClickListener implements View.OnClickListener
{
    final MyDecorationCaseEdit owner;

    CasePhotosClickListener(MyDecorationCaseEdit activity)
    {
        this.owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        // No extras are passed, because the photo editor works on the shared PhotoPickerState
        // list.
        owner.startActivity(new Intent(owner, MyDecorationCaseItemEdit.class));

        owner.overridePendingTransition(R.anim.activity_to_left, R.anim.activity_from_right);
    }
}
