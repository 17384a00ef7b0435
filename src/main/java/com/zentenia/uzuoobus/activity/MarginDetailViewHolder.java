/*
 * Caches the type, time, balance and amount text views of one margin-detail row, so
 * MarginDetailAdapter can rebind a recycled row without lookups.
 */
package com.zentenia.uzuoobus.activity;

import android.widget.TextView;

class MarginDetailViewHolder {
    TextView typeView;
    TextView timeView;
    TextView balanceView;
    TextView amountView;
    final MarginDetailActivity activity;

    MarginDetailViewHolder(MarginDetailActivity marginDetailActivity) {
        activity = marginDetailActivity;
    }

}
