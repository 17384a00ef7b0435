/*
 * Holds the name view of one contract-item row so ContractItemAdapter can reuse it.
 */
package com.zentenia.uzuoobus.activity;

import android.widget.TextView;

class ContractItemViewHolder {
    TextView nameView;
    final LogActivity activity;

    ContractItemViewHolder(LogActivity logActivity) {
        activity = logActivity;
    }

}
