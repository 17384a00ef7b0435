/*
 * On click, opens the change-item edit screen. It passes the contract, the item and the current
 * change total as extras, all read from the list screen's fields.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

class ChangeListItemClickListener implements View.OnClickListener {
	final ConstructChangeList list;

	ChangeListItemClickListener(ConstructChangeList list) {
		this.list = list;
	}

	public void onClick(View item) {
		Intent intent = new Intent(list, ConstructChangeItemEdit.class);
		intent.putExtra("contractId", list.contractId);
		intent.putExtra("contractItemId", list.contractItemId);
		intent.putExtra("contractItemName", list.contractItemName);
		intent.putExtra("contractItemStatus", list.contractItemStatus);
		intent.putExtra("contractitemAmount", list.contractItemAmount);
		// The total computed by ChangeListDataReceiver, in cents. The edit screen uses it in its
		// approval check.
		intent.putExtra("currentAmount", list.currentAmount);
		list.startActivity(intent);
	}
}
