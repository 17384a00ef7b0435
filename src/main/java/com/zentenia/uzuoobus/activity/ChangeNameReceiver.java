/*
 * Handles the POST_MERCHANT_SHOP_NAME broadcast: it shows a success toast, returns the entered
 * name to the caller under the "name" extra with RESULT_OK, and finishes.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class ChangeNameReceiver extends BroadcastReceiver {

    final ChangeNameActivity activity;

    ChangeNameReceiver(ChangeNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.zentenia.uzuoo.POST_MERCHANT_SHOP_NAME")) {
            Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT)
                    .show();
            Intent result = new Intent(activity, SelfInfoActivity.class);
            // The name is taken from the edit field at receipt time, so it reflects any edits made
            // while the request was pending.
            result.putExtra("name",activity.nameEdit.getText().toString());
            activity.setResult(activity.RESULT_OK,result);
            activity.finish();
        }
    }
}
