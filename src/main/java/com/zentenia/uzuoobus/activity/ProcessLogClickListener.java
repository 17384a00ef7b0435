/*
 * Opens the building logs of the process screen's contract.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the building logs of the process screen's contract.
 */
class ProcessLogClickListener implements View.OnClickListener {
	final ConstructProcessActivity activity;

	ProcessLogClickListener(ConstructProcessActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, LogActivity.class);
		// The log screen gets only the contract id, read when the button is tapped.
		intent.putExtra("contractId", activity.contractId);
		activity.startActivity(intent);
	}
}
