/*
 * Caches the six text views of one balance-detail row so CapitalDetailAdapter can refill a
 * recycled row without new lookups.
 */
package com.zentenia.uzuoobus.activity;

import android.widget.TextView;

class CapitalDetailItemHolder {

    final CapitalDetailActivity activity;

    TextView typeView;
    TextView timeView;
    TextView balanceView;
    TextView amountView;
        TextView addrView;
        TextView itemNameView;

    CapitalDetailItemHolder(CapitalDetailActivity activity) {
        this.activity = activity;
    }
}
