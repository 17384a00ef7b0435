/*
 * Caches the two text views of one building-log row, so a recycled row is rebound without
 * searching the view tree again.
 */
package com.zentenia.uzuoobus.activity;

import android.widget.TextView;

class BuildingLogViewHolder {
    TextView createTimeView;
    TextView descriptionView;
    final LogActivity activity;

    BuildingLogViewHolder(LogActivity logActivity) {
        activity = logActivity;
    }

}
