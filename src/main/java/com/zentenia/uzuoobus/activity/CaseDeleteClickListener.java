/*
 * Delete button of one case row: passes that case's id to the activity's confirm dialog.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

/**
 * Implementation of {@link View.OnClickListener} interface that asks {@link MyDecorationCase} to
 * confirm deleting one case of its list.
 * 
 */
class CaseDeleteClickListener implements View.OnClickListener
{
    final MyDecorationCase owner;

    /**
     * Fixed when the row is bound, so a click deletes the case the row showed at that time.
     */
    final String caseId;

    CaseDeleteClickListener(MyDecorationCase activity, String caseId)
    {
        this.owner = activity;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View v)
    {
        owner.showDialog(caseId);
    }
}
