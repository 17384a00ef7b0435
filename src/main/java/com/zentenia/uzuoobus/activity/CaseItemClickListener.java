/*
 * Opens the detail screen for a tapped case in the case list, passing that case's id.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentenia.uzuoobus.R;

/**
 * Item click listener for the case list of {@link MyDecorationCase}: opens
 * {@link MyDecorationCaseShowActivity} with the case's id.
 * 
 */
class CaseItemClickListener implements AdapterView.OnItemClickListener
{
    final MyDecorationCase owner;

    CaseItemClickListener(MyDecorationCase activity)
    {
        this.owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id)
    {
        Intent intent = new Intent(owner, MyDecorationCaseShowActivity.class);

        // The index is taken as a position in cases, which matches only while the list view has no
        // header rows.
        intent.putExtra("caseId", owner.cases.get(index).getId());

        owner.startActivity(intent);

        // Plays the forward slide, which the back listeners mirror on return.
        owner.overridePendingTransition(R.anim.activity_to_left, R.anim.activity_from_right);
    }
}
