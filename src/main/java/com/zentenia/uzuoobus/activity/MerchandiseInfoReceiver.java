/*
 * Receives the loaded merchandise list for MyMerchandiesActivity and switches between the
 * empty-state text and the grid. A non-empty list is stored as merchandiseList and handed to the
 * adapter. An empty list only hides the grid, leaving merchandiseList and the adapter's rows as
 * they were.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zentenia.uzuoobus.pojo.Merchandises;

/**
 * {@link BroadcastReceiver} used by {@link MyMerchandiesActivity} to show the loaded merchandise list.
 * 
 */
class MerchandiseInfoReceiver extends BroadcastReceiver
{
    final MyMerchandiesActivity owner;

    MerchandiseInfoReceiver(MyMerchandiesActivity activity)
    {
        this.owner = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();

        if (action.equals("com.zentenia.uzuoo.GET_MERCHANDISE_INFO"))
        {
            Bundle bundle = intent.getExtras();

            if (bundle != null)
            {
                // Stored on the activity even when it is empty. getMerchandises must not return
                // null, because its size is read next.
                owner.merchandises =  (Merchandises)bundle.getSerializable("merchandises");

                if (owner.merchandises.getMerchandises().size() == 0)
                {
                    owner.noCommodityText.setVisibility(View.VISIBLE);

                    owner.gridView.setVisibility(View.GONE);
                }
                else
                {
                    owner.noCommodityText.setVisibility(View.GONE);

                    owner.gridView.setVisibility(View.VISIBLE);

                    // MerchandiseItemClickListener indexes merchandiseList on taps, so it must
                    // hold the same list the adapter shows.
                    owner.merchandiseList = owner.merchandises.getMerchandises();

                    owner.adapter.setItems(owner.merchandiseList);
                }
            }
        }
    }
}
