/*
 * Reacts to the broadcast confirming that contract-item changes were posted. It shows a success
 * toast, closes the edit screen and plays the slide-back animation.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zentenia.uzuoobus.R;

class ItemEditSubmitReceiver extends BroadcastReceiver {
	final ConstructChangeItemEdit edit;

	ItemEditSubmitReceiver(ConstructChangeItemEdit edit) {
		this.edit = edit;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Any other action reaching this receiver is ignored.
		if (action.equals("com.zentenia.uzuoo.POST_CONTRACT_ITEM_CHANGES")) {
			Toast.makeText(edit, "提交成功!", Toast.LENGTH_SHORT).show();
			edit.finish();
			edit.overridePendingTransition(R.anim.activity_from_left,
					R.anim.activity_to_right);
		}
	}
}
