/*
 * When a button it is attached to becomes checked, hides the approval hint if it is showing.
 * Unchecking does nothing.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;
import android.widget.CompoundButton;

class ItemEditHideListener implements
		CompoundButton.OnCheckedChangeListener {

	final ConstructChangeItemEdit edit;

	ItemEditHideListener(ConstructChangeItemEdit edit) {
		this.edit = edit;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			if (edit.approvalHint.isShown()) {
				edit.approvalHint.setVisibility(View.GONE);
			}
		}
	}

}
