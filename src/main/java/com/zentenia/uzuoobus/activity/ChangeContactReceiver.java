/*
 * Handles the POST_MERCHANT_SHOP_CONTACT broadcast: it shows a success toast, returns the entered
 * contact to the caller under the "phone" extra with RESULT_OK, and finishes.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class ChangeContactReceiver extends BroadcastReceiver {

    final ChangeContactActivity activity;

    ChangeContactReceiver(ChangeContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.zentenia.uzuoo.POST_MERCHANT_SHOP_CONTACT")) {
            Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT)
                    .show();
            Intent result = new Intent(activity, SelfInfoActivity.class);
            // The phone value is read from the edit field when the broadcast arrives, not when it
            // was submitted.
            result.putExtra("phone",activity.contactEdit.getText().toString());
            activity.setResult(activity.RESULT_OK,result);
            activity.finish();
        }
    }
}
