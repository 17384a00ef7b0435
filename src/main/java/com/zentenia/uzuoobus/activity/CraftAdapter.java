/*
 * Draws a craft list with a check mark on each row whose position is in a set of integers. The set
 * is the caller's own object, kept by reference, so ticks made elsewhere show on the next redraw.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.pojo.WorksRolesCrafts;

import java.util.HashSet;
import java.util.List;

/**
 * Lists crafts with a check for the positions in the screen's selection set.
 */
class CraftAdapter extends BaseAdapter {

    final Context context;
    final List<WorksRolesCrafts> crafts;
    final HashSet<Integer> checked;

    /**
     * From ChooseWorkerCraftActivity, a from value of 3 picks pendingIndexes and any other value
     * picks selectedIndexes. CraftItemClickListener makes the same choice, so the checks drawn
     * here match its toggles.
     */
    CraftAdapter(ChooseWorkerCraftActivity activity, List<WorksRolesCrafts> crafts) {
        this(activity, crafts, activity.from == 3 ? activity.pendingIndexes : activity.selectedIndexes);
    }

    CraftAdapter(Context context, List<WorksRolesCrafts> crafts, HashSet<Integer> checked) {
        this.context = context;
        this.crafts = crafts;
        this.checked = checked;
    }

    @Override
    public int getCount() {
        return crafts.size();
    }

    @Override
    public Object getItem(int position) {
        return crafts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pro_choose_workercraft, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_pro_choose_workercraft_name)).setText(crafts.get(position).getName());
        convertView.findViewById(R.id.item_pro_choose_workercraft_check)
                .setVisibility(checked.contains(position) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
