/*
 * Toggles a region's tick on tap and caps the number ticked at the activity's total.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Ticks or clears a region; no more than {@link ChooseRegionActivity#total} can be ticked.
 */
class RegionItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseRegionActivity activity;

    RegionItemClickListener(ChooseRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // If remove succeeds, the region was ticked and is now cleared. Otherwise the tap is an
        // add, which is checked against the cap.
        if (!activity.selected.remove(position)) {
            // With total 3 and three already ticked, a fourth tap shows the limit toast and
            // changes nothing.
            if (activity.selected.size() >= activity.total) {
                Toast.makeText(activity, "最多只能选择" + activity.total + "个区域", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.selected.add(position);
        }
        // The counter and the check marks are redrawn after both an untick and an add.
        activity.chosenCountView.setText(String.valueOf(activity.selected.size()));
        activity.adapter.notifyDataSetChanged();
    }
}
