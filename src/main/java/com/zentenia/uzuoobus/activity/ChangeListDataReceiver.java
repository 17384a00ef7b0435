/*
 * Handles the broadcast announcing that the change-item list has loaded. It recomputes the running
 * total, then rebinds the list view.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentenia.uzuoobus.UzuooProApp;

class ChangeListDataReceiver extends BroadcastReceiver {

	final ConstructChangeList list;

	ChangeListDataReceiver(ConstructChangeList list) {
		this.list = list;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.zentenia.uzuoo.GET_CONTRACT_CHANGE_ITEM_LIST")) {
			// Resets currentAmount to zero and adds up every item's cents.
			// ChangeListItemClickListener later passes this total to the edit screen.
			list.currentAmount = 0;
			for (int i = 0; i < UzuooProApp.changeItems.size(); i++) {
				list.currentAmount += UzuooProApp.changeItems.get(i).getAmount();
			}
			// A new adapter is created and set, so the list view reads the refreshed shared list
			// from scratch.
			list.adapter = new ChangeItemAdapter(list);
			list.listView.setAdapter(list.adapter);
			list.adapter.notifyDataSetChanged();
		}
	}
}
