/*
 * Closes the payment dialog when its close button is clicked. Nothing else happens, so no action
 * is posted.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.uzuoobus.component.PaymentDialog;

class PaymentDialogCloseListener implements View.OnClickListener {
	final ProcessItemClickListener owner;
	final PaymentDialog dialog;

	PaymentDialogCloseListener(ProcessItemClickListener owner, PaymentDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();

	}
}
