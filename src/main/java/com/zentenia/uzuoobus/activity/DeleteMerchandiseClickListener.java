/*
 * Asks the user, through an alert dialog, to confirm deleting the merchandise shown in the details
 * activity.
 */
package com.zentenia.uzuoobus.activity;

import android.app.AlertDialog;
import android.view.View;

class DeleteMerchandiseClickListener implements View.OnClickListener {
    final MerchandiseDetailsActivity activity;

    DeleteMerchandiseClickListener(MerchandiseDetailsActivity merchandiseDetailsActivity) {
        activity = merchandiseDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("确认删除这个商品吗？");
        // Both button handlers receive this listener so they can reach the details activity
        // through it. Confirm issues the delete by id; cancel only dismisses the dialog.
        builder.setPositiveButton("确认", new ConfirmDeleteListener(this));
        builder.setNegativeButton("取消", new CancelDeleteListener(this));
        builder.create().show();
    }

}
