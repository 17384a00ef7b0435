/*
 * Runs when a merchandise deletion is confirmed. It asks the cloud client to delete the item whose
 * detailId the details activity holds, reaching that activity through the owning click listener.
 */
package com.zentenia.uzuoobus.activity;

import android.content.DialogInterface;

import com.zentenia.cloudservice.CloudServiceClient;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteMerchandiseClickListener owner;

    ConfirmDeleteListener(DeleteMerchandiseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 删除商品
        CloudServiceClient.getInstance().deleteMerchandiseById(
                owner.activity.detailId);
        // The dialog is dismissed after the delete request has been issued.
        dialog.dismiss();
    }

}
