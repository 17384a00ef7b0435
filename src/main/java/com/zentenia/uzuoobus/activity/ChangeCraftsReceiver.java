/*
 * On the POST_WORKERS_CRAFTS broadcast, shows a success toast and finishes the crafts screen; any
 * other action is ignored.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class ChangeCraftsReceiver extends BroadcastReceiver {

    final ChangeCraftsActivity activity;

    ChangeCraftsReceiver(ChangeCraftsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.zentenia.uzuoo.POST_WORKERS_CRAFTS")) {
            Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT)
                    .show();
            // No result intent is set and no transition is overridden here, unlike the close
            // button.
            activity.finish();
        }
    }
}
