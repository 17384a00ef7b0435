/*
 * The negative button of the reminder prompt that ProcessRemindClickListener opens. It only closes
 * the prompt.
 */
package com.zentenia.uzuoobus.activity;

import android.content.DialogInterface;

class ProcessRemindCancelListener implements
		DialogInterface.OnClickListener {
	final ProcessRemindClickListener owner;

	ProcessRemindCancelListener(ProcessRemindClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}
}
