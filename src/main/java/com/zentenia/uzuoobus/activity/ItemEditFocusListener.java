/*
 * While the decrease option is checked and the amount field loses focus, converts the typed amount
 * to negative cents. It then shows the approval hint when the decrease is larger than the item
 * amount plus the current change total.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import java.math.BigDecimal;

class ItemEditFocusListener implements
		View.OnFocusChangeListener {
	final ConstructChangeItemEdit edit;

	ItemEditFocusListener(ConstructChangeItemEdit edit) {
		this.edit = edit;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus, or an unchecked decrease option, changes nothing.
		if (hasFocus == false && edit.decreaseButton.isChecked() == true) {
			String amount_str = edit.amountEdit.getText().toString();
			// Empty input, or text that is no number such as ".", hides the hint.
			if (amount_str.matches(ConstructChangeItemEdit.AMOUNT_PATTERN)) {
				// The text is rounded to two decimals half-up, scaled to cents and negated, so
				// "12.5" becomes -1250. The result is also stored in edit.changeAmount.
				edit.changeAmount = (int) -Math.round(new BigDecimal(Double.parseDouble(amount_str)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 100);
				// With itemAmount 10000 and currentAmount -2000, the limit is 8000. A decrease of
				// "90" gives 9000, which is over the limit, so the hint shows.
				if (Math.abs(edit.changeAmount) > edit.itemAmount + edit.currentAmount) {
					// 如果需要审批
					edit.approvalHint.setVisibility(View.VISIBLE);
				} else {
					edit.approvalHint.setVisibility(View.GONE);
				}
			} else {
				edit.approvalHint.setVisibility(View.GONE);
			}
		}
	}

}
