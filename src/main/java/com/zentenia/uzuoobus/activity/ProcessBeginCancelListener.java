/*
 * The negative button of the begin-work prompt: it only closes the prompt, and the item's status
 * stays as it was.
 */
package com.zentenia.uzuoobus.activity;

import android.content.DialogInterface;

class ProcessBeginCancelListener implements DialogInterface.OnClickListener {
	final ProcessItemClickListener owner;

	ProcessBeginCancelListener(ProcessItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}
}
