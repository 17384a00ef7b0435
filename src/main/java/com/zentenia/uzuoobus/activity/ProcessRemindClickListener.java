/*
 * On click, asks for confirmation before reminding the owner to pay the remaining amount. Nothing
 * happens until the activity's order is loaded.
 */
package com.zentenia.uzuoobus.activity;

import android.app.AlertDialog;
import android.view.View;

class ProcessRemindClickListener implements View.OnClickListener {
	final ConstructProcessActivity activity;

	ProcessRemindClickListener(ConstructProcessActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// A null order skips the prompt, and ProcessRemindConfirmListener relies on that order
		// being present.
		if (activity.order != null) {

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("提示");
			builder.setMessage("确认发送提醒吗？");
			builder.setPositiveButton("确认", new ProcessRemindConfirmListener(this));
			builder.setNegativeButton("取消", new ProcessRemindCancelListener(this));
			builder.create().show();
		}
	}
}
