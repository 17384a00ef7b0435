/*
 * Sends the entered shop name with postMerchantShopName only when activity.isNameValid accepts it;
 * rejected input sends nothing and shows nothing here.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.cloudservice.CloudServiceClient;

class ChangeNameSaveClickListener implements View.OnClickListener{

    final ChangeNameActivity activity;

    ChangeNameSaveClickListener(ChangeNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isNameValid(activity.nameEdit.getText().toString())) {
            CloudServiceClient.getInstance().postMerchantShopName(activity.nameEdit.getText().toString());
        }
    }
}
