/*
 * The first step of a two-step reminder from a row with status 0. It opens a second confirmation
 * whose positive button sends the reminder, then closes the dialog that was clicked.
 */
package com.zentenia.uzuoobus.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ProcessRemindFirstConfirmListener implements
		DialogInterface.OnClickListener {
	final ProcessItemClickListener owner;

	ProcessRemindFirstConfirmListener(ProcessItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				owner.adapter.activity);
		builder.setTitle("提示");
		builder.setMessage("确认发送提醒吗？");
		builder.setPositiveButton("确认", new ProcessRemindSendListener(this));
		builder.setNegativeButton("取消", new ProcessRemindDismissListener(this));
		builder.create().show();
		// The first dialog is closed only after the second one is shown.
		dialog.dismiss();
	}
}
