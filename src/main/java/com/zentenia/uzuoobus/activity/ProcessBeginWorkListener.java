/*
 * The positive button of the begin-work prompt. It posts a begin-work action for the owner's item,
 * then shows the waiting dialog and closes the prompt.
 */
package com.zentenia.uzuoobus.activity;

import android.content.DialogInterface;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.enums.ConstractsItemActionType;
import com.zentenia.uzuoobus.UzuooProApp;

class ProcessBeginWorkListener implements DialogInterface.OnClickListener {
	final ProcessItemClickListener owner;

	ProcessBeginWorkListener(ProcessItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With no contract id, nothing is posted and the prompt stays open.
		if(owner.adapter.activity.contractId!=null){
			CloudServiceClient.getInstance().postContractItemAction(
					owner.adapter.activity.contractId,
					UzuooProApp.contractItems.get(owner.position).getId(),
					ConstractsItemActionType.BEGIN_WORK, 0, null);
			if (!owner.adapter.activity.waitingDialog.isShowing()) {
				// 打开等待对话框
				owner.adapter.activity.waitingDialog.show();
			}
			dialog.dismiss();
		}
		
	}
}
