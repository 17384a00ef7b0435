/*
 * Confirming the payment dialog posts a finish-work action for the item at the owner's position.
 * It then shows the activity's waiting dialog and closes the payment dialog.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.enums.ConstractsItemActionType;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.component.PaymentDialog;

class PaymentFinishListener implements View.OnClickListener {
	final ProcessItemClickListener owner;
	final PaymentDialog dialog;

	PaymentFinishListener(ProcessItemClickListener owner, PaymentDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		// With no contract id, nothing is posted and the payment dialog stays open.
		if(owner.adapter.activity.contractId!=null){
			CloudServiceClient.getInstance().postContractItemAction(
					owner.adapter.activity.contractId,
					UzuooProApp.contractItems.get(owner.position).getId(),
					ConstractsItemActionType.FINISH_WORK, 0, null);
			// The check prevents calling show on a waiting dialog that is already visible.
			if (!owner.adapter.activity.waitingDialog.isShowing()) {
				// 打开等待对话框
				owner.adapter.activity.waitingDialog.show();
			}
			dialog.dismiss();
		}
		
	}
}
