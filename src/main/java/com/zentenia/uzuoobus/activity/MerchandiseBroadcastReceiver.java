/*
 * Finishes AddMerchandiseActivity once the posted merchandise is confirmed, first showing a toast
 * and resetting the shared photo picker state.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zentenia.photo.util.PhotoPickerState;

/**
 * {@link BroadcastReceiver} used by {@link AddMerchandiseActivity} to react to a posted merchandise.
 * 
 */
class MerchandiseBroadcastReceiver extends BroadcastReceiver
{
    final AddMerchandiseActivity owner;

    MerchandiseBroadcastReceiver(AddMerchandiseActivity activity)
    {
        this.owner = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();

        // Any other action delivered here is ignored.
        if (action.equals("com.zentenia.uzuoo.POST_MERCHANDISE_INFO"))
        {
            Toast.makeText(owner, "商品添加成功", Toast.LENGTH_SHORT).show();

            // PhotoPickerState is static and outlives the activity, so its progress and picked
            // photos are reset here; otherwise they would show again in the next add.
            PhotoPickerState.progress = 0;

            PhotoPickerState.selectedPhotos.clear();

            owner.finish();
        }
    }
}
