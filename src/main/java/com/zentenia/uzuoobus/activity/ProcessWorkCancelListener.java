/*
 * The negative button of the status-0 prompt in ProcessItemClickListener. It only closes the
 * prompt, and no reminder is sent.
 */
package com.zentenia.uzuoobus.activity;

import android.content.DialogInterface;

class ProcessWorkCancelListener implements DialogInterface.OnClickListener {
	final ProcessItemClickListener owner;

	ProcessWorkCancelListener(ProcessItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}
}
