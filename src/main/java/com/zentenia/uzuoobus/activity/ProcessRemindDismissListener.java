/*
 * The negative button of the second reminder prompt: it only closes it.
 */
package com.zentenia.uzuoobus.activity;

import android.content.DialogInterface;

class ProcessRemindDismissListener implements
		DialogInterface.OnClickListener {
	final ProcessRemindFirstConfirmListener owner;

	ProcessRemindDismissListener(ProcessRemindFirstConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
