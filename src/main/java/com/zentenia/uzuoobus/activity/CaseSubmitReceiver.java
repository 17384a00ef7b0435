/*
 * Closes MyDecorationCaseEdit with a short toast once a broadcast reports that its decoration case
 * was posted.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zentenia.photo.util.PhotoPickerState;

/**
 * {@link BroadcastReceiver} used by {@link MyDecorationCaseEdit} to react to a posted decoration case.
 * 
 */
class CaseSubmitReceiver extends BroadcastReceiver
{
    final MyDecorationCaseEdit owner;

    CaseSubmitReceiver(MyDecorationCaseEdit activity)
    {
        this.owner = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();

        if (action.equals("com.zentenia.uzuoo.POST_WORKERS_DECORATION_CASE"))
        {
            Toast.makeText(owner, "", Toast.LENGTH_SHORT).show();

            // The progress counter and the photo selection live in the static PhotoPickerState,
            // not in this activity, so they are reset here; otherwise they would outlast the
            // activity and the next editor would start with the old photos.
            PhotoPickerState.progress = 0;

            PhotoPickerState.selectedPhotos.clear();

            owner.finish();
        }
    }
}
