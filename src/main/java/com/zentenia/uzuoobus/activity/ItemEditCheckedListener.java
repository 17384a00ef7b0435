package com.zentenia.uzuoobus.activity;

import android.view.View;
import android.widget.CompoundButton;

import java.math.BigDecimal;

/**
 * Re-checks the current amount as soon as the decrease option becomes checked, so the hint updates
 * without waiting for focus loss.
 */
class ItemEditCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	final ConstructChangeItemEdit edit;

	ItemEditCheckedListener(ConstructChangeItemEdit edit) {
		this.edit = edit;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			String amount_str = edit.amountEdit.getText().toString();
			// Unlike the focus listener, empty input or text that is no number leaves the hint as
			// it was.
			if (amount_str.matches(ConstructChangeItemEdit.AMOUNT_PATTERN)) {
				// Uses the same conversion as ItemEditFocusListener, so "12.5" becomes -1250. Both
				// copies must stay in step.
				edit.changeAmount = (int) -Math.round(new BigDecimal(Double.parseDouble(amount_str)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 100);
				if (Math.abs(edit.changeAmount) > edit.itemAmount + edit.currentAmount) {
					// 如果需要审批
					edit.approvalHint.setVisibility(View.VISIBLE);
				} else {
					edit.approvalHint.setVisibility(View.GONE);
				}
			}
		}
	}
}
