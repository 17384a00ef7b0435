/*
 * Toggles a craft row's selection on tap. The row's check-mark visibility is the selection state,
 * and activity.selectedPositions mirrors it by list position.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zentenia.uzuoobus.R;

class CraftsItemClickListener implements AdapterView.OnItemClickListener {

    final ChangeCraftsActivity activity;

    CraftsItemClickListener(ChangeCraftsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        TextView checkView = (TextView) view
                .findViewById(R.id.item_pro_choose_workercraft_check);
        // isShown is false if the check mark or any ancestor is hidden, so a shown mark means this
        // position is currently selected.
        boolean isCheck = checkView.isShown();
        if (isCheck) {
            checkView.setVisibility(View.INVISIBLE);
            activity.selectedPositions.remove(position);
        } else {
            checkView.setVisibility(View.VISIBLE);
            activity.selectedPositions.add(position);
        }
    }
}
