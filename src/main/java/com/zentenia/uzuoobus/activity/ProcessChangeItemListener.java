/*
 * On click, opens the change list for the contract item at the captured position. It passes the
 * contract id and the item's id, name, status and amount as extras.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

import com.zentenia.uzuoobus.UzuooProApp;

class ProcessChangeItemListener implements View.OnClickListener {
	final ConstructProcessAdapter adapter;
	final int position;

	ProcessChangeItemListener(ConstructProcessAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		// Without a contract id, the click does nothing.
		if (adapter.activity.contractId != null) {

			Intent intent = new Intent(adapter.activity,
					ConstructChangeList.class);
			intent.putExtra("contractId", adapter.activity.contractId);
			intent.putExtra("contractItemId",
					UzuooProApp.contractItems.get(position).getId());
			intent.putExtra("contractItemName",
					UzuooProApp.contractItems.get(position).getName());
			intent.putExtra("contractItemStatus", UzuooProApp.contractItems
					.get(position).getStatus());
			// Only the base amount is passed, without getAmountChanged, unlike the price the
			// adapter shows.
			intent.putExtra("contractItemAmount",
					UzuooProApp.contractItems.get(position).getAmount());
			adapter.activity.startActivity(intent);
		}
	}

}
