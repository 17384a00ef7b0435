/*
 * Confirming the reminder builds a remind-to-pay message from the activity's contract id, order,
 * owner account and contract item id. It sends the message only when the activity reports a
 * connection, then closes the prompt.
 */
package com.zentenia.uzuoobus.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.spm.RemindHOPayFinalMoneyMsg;

class ProcessRemindConfirmListener implements DialogInterface.OnClickListener {
	final ProcessRemindClickListener owner;

	ProcessRemindConfirmListener(ProcessRemindClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With no contract id, nothing is built and the prompt stays open.
		if (owner.activity.contractId != null) {
			RemindHOPayFinalMoneyMsg remindHOPayFinalMoneyMsg = new RemindHOPayFinalMoneyMsg();
			remindHOPayFinalMoneyMsg.setContract_id(owner.activity.contractId);
			remindHOPayFinalMoneyMsg.setOrder_id(owner.activity.order.getId());
			remindHOPayFinalMoneyMsg
					.setTo(owner.activity.order.getAccountId());
			remindHOPayFinalMoneyMsg
					.setTimestamp(System.currentTimeMillis() / 1000);
			remindHOPayFinalMoneyMsg
					.setContractitem_id(owner.activity.contractItemId);
			// When not connected, neither the message nor the toast goes out, yet the prompt still
			// closes with no feedback.
			if (owner.activity.isConnected()) {
				CloudServiceClient.getInstance().sendMessage(
						remindHOPayFinalMoneyMsg);
				Toast.makeText(owner.activity, "已提醒对方托付尾款",
						Toast.LENGTH_SHORT).show();
			}
			dialog.dismiss();
		}
	}
}
