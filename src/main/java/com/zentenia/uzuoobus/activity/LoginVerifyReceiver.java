/*
 * Reacts to two broadcasts for the login screen. A successful login opens HomePageActivity and
 * finishes the login screen. A sent verification code starts the resend countdown on the send
 * button and shows a toast.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zentenia.uzuoobus.util.KeyboardUtils;

class LoginVerifyReceiver extends BroadcastReceiver {
    final LoginVerifyActivity activity;

    LoginVerifyReceiver(LoginVerifyActivity loginVerifyActivity) {
        activity = loginVerifyActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored.
        if (action.equals("com.zentenia.uzuoo.LOGIN_SUCCESS")) {
            activity.startActivity(new Intent(activity, HomePageActivity.class));
            activity.finish();
        } else if (action.equals("com.zentenia.uzuoo.GET_VERIFICATION")) {
            KeyboardUtils.startCountdown(activity.sendCodeButton);
            Toast.makeText(activity, "验证码已经发送，请注意查收！", Toast.LENGTH_SHORT).show();
        }
    }

}
