/*
 * Caches the two text views of one building-log row so a recycled row is refilled without new
 * lookups.
 */
package com.zentenia.uzuoobus.activity;

import android.widget.TextView;

class BuildingLogItemHolder {

    final BuildingLogsActivity activity;

    TextView createTimeView;
    TextView descriptionView;

    BuildingLogItemHolder(BuildingLogsActivity activity) {
        this.activity = activity;
    }
}
