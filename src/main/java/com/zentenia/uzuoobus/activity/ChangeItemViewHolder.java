/*
 * Caches the four text views of one change-item row, so a recycled row needs no new view lookups.
 */
package com.zentenia.uzuoobus.activity;

import android.widget.TextView;

class ChangeItemViewHolder {

	TextView nameView, amountView, timeView, contentView;

	final ConstructChangeList list;

	ChangeItemViewHolder(ConstructChangeList list) {
		this.list = list;
	}
}
