/*
 * Sends the entered contact with postMerchantContact only when activity.isContactValid accepts the
 * text; rejected input sends nothing.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.cloudservice.CloudServiceClient;

class ChangeContactSaveClickListener implements View.OnClickListener {

    final ChangeContactActivity activity;

    ChangeContactSaveClickListener(ChangeContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isContactValid(activity.contactEdit.getText().toString())) {
            CloudServiceClient.getInstance().postMerchantContact(activity.contactEdit.getText().toString());
        }
    }
}
