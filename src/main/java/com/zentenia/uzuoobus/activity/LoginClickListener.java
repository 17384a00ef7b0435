/*
 * Starts a phone-verification login from the login screen, using the entered phone number and
 * code.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.enums.GrantType;
import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.util.InputValidator;

class LoginClickListener implements View.OnClickListener {
    final LoginVerifyActivity activity;

    LoginClickListener(LoginVerifyActivity loginVerifyActivity) {
        activity = loginVerifyActivity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneEdit.getText().toString();
        String code = activity.codeEdit.getText().toString();
        // The && stops at the first failed check, so the code is only validated once the phone
        // number passes. Each validator receives the activity.
        if (InputValidator.validatePhone(activity, phone)
                && InputValidator.validateCode(activity, code)) {
            // The operation is registered before the request is sent. LoginVerifyReceiver reacts
            // to the LOGIN_SUCCESS broadcast by moving on to the home page.
            UzuooProApp.startOperation(activity, OperateType.LOGIN, "正在登录");
            CloudServiceClient.getInstance().login(GrantType.PHONE_VERIFICATION, phone, code);
        }
    }

}
