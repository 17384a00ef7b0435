/*
 * Toggles the tapped position in the activity's active tick set, then updates that row's check and
 * the chosen-count text.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zentenia.uzuoobus.R;

import java.util.HashSet;

/**
 * Ticks or clears a craft in the set that {@link ChooseWorkerCraftActivity#returnResult} reads.
 */
class CraftItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseWorkerCraftActivity activity;

    CraftItemClickListener(ChooseWorkerCraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        HashSet<Integer> set = activity.from == 3 ? activity.pendingIndexes : activity.selectedIndexes;
        // remove returns false when the position was absent, so one call both clears a tick and
        // decides whether to add one: tapping row 2 in {2} gives {}, and tapping it again gives
        // {2}.
        if (!set.remove(position)) {
            set.add(position);
        }
        // Only the tapped row's check is redrawn, and the count view shows the set's new size.
        view.findViewById(R.id.item_pro_choose_workercraft_check)
                .setVisibility(set.contains(position) ? View.VISIBLE : View.INVISIBLE);
        activity.chosenCountView.setText(String.valueOf(set.size()));
    }
}
