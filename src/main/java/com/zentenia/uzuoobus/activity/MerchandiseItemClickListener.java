/*
 * Opens MerchandiseDetailsActivity for a tapped grid cell with a right-to-left slide, passing the
 * id of the merchandise at that position under the extra key detailId.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zentenia.uzuoobus.R;

/**
 * Item click listener for the merchandise list of {@link MyMerchandiesActivity}.
 * 
 */
class MerchandiseItemClickListener implements AdapterView.OnItemClickListener
{
    final MyMerchandiesActivity owner;

    /**
     * Constructs with {@link MyMerchandiesActivity} activity.
     * 
     * @param activity {@link MyMerchandiesActivity} activity
     */
    MerchandiseItemClickListener(MyMerchandiesActivity activity)
    {
        this.owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id)
    {
        // Until a non-empty list has been stored on the activity, taps only show a short toast
        // instead of opening details.
        if (owner.merchandiseList != null && owner.merchandiseList.size() > 0)
        {
            Intent intent = new Intent(owner, MerchandiseDetailsActivity.class);

            // The tap index is used directly on merchandiseList, which relies on the grid showing
            // that same list in the same order.
            intent.putExtra("detailId", owner.merchandiseList.get(index).getId());

            owner.startActivity(intent);
            
            owner.overridePendingTransition(R.anim.activity_from_right, R.anim.activity_to_left);
        }
        else
        {
            Toast.makeText(owner, "\u6570\u636e\u8fd8\u672a\u51c6\u5907\u597d", Toast.LENGTH_SHORT).show();
        }
    }
}
