/*
 * The final step of the two-step reminder, reached through ProcessRemindFirstConfirmListener. It
 * builds a remind-to-pay message from the activity's contract, order and account fields. It sends
 * the message only when connected, then closes the prompt.
 */
package com.zentenia.uzuoobus.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.spm.RemindHOPayFinalMoneyMsg;

class ProcessRemindSendListener implements DialogInterface.OnClickListener {
	final ProcessRemindFirstConfirmListener owner;

	ProcessRemindSendListener(ProcessRemindFirstConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With no contract id, nothing is sent and the prompt stays open.
		if (owner.owner.adapter.activity.contractId != null) {
			RemindHOPayFinalMoneyMsg remindHOPayFinalMoneyMsg = new RemindHOPayFinalMoneyMsg();
			remindHOPayFinalMoneyMsg.setContract_id(owner.owner.adapter.activity.contractId);
			// The order is not checked here. ProcessItemClickListener opens this chain only when
			// the activity's order is non-null.
			remindHOPayFinalMoneyMsg.setOrder_id(owner.owner.adapter.activity.order.getId());
			remindHOPayFinalMoneyMsg
					.setTo(owner.owner.adapter.activity.order.getAccountId());
			remindHOPayFinalMoneyMsg
					.setTimestamp(System.currentTimeMillis() / 1000);
			remindHOPayFinalMoneyMsg
					.setContractitem_id(owner.owner.adapter.activity.contractItemId);
			// Without a connection, no message or toast goes out, though the prompt still closes.
			if (owner.owner.adapter.activity.isConnected()) {
				CloudServiceClient.getInstance().sendMessage(
						remindHOPayFinalMoneyMsg);
				Toast.makeText(owner.owner.adapter.activity, "已提醒对方托付尾款",
						Toast.LENGTH_SHORT).show();
			}
			dialog.dismiss();
		}

	}
}
