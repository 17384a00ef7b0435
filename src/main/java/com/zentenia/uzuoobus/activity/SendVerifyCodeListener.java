/*
 * Requests a login verification code for the phone number entered on the login screen.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.enums.PhoneVerifyAction;
import com.zentenia.uzuoobus.util.InputValidator;
import com.zentenia.uzuoobus.util.KeyboardUtils;

class SendVerifyCodeListener implements View.OnClickListener {
    final LoginVerifyActivity activity;

    SendVerifyCodeListener(LoginVerifyActivity loginVerifyActivity) {
        activity = loginVerifyActivity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, even when the phone check then fails.
        KeyboardUtils.hideKeyboard(v, activity);
        String phone = activity.phoneEdit.getText().toString();
        if (InputValidator.validatePhone(activity, phone)) {
            // The countdown and toast are not started here. LoginVerifyReceiver starts them when
            // the GET_VERIFICATION broadcast arrives.
            CloudServiceClient.getInstance().requestPhoneVerification(phone,
                    PhoneVerifyAction.LOGIN);
        }
    }

}
