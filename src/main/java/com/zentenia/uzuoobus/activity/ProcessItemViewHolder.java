/*
 * Holds the views of one process row so recycled rows skip findViewById.
 */
package com.zentenia.uzuoobus.activity;

import android.widget.TextView;

/**
 * Holds one process row's text views so recycled rows skip findViewById.
 */
class ProcessItemViewHolder {

	TextView nameView, statusView, priceView, changeItemView, operateView, newReviewView;

	/**
	 * The screen whose rows this holder serves.
	 */
	final ConstructProcessActivity activity;

	ProcessItemViewHolder(ConstructProcessActivity activity) {
		this.activity = activity;
	}
}
