/*
 * Backs the building-log list with the shared static list UzuooProApp.buildingLogs, reading it on
 * every call instead of keeping a copy, so rows show whatever that list holds when the list
 * redraws. Each row is inflated once, and its views are cached in a BuildingLogItemHolder kept as
 * the view tag.
 */
package com.zentenia.uzuoobus.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;

class BuildingLogsAdapter extends BaseAdapter {

    final BuildingLogsActivity activity;

    private LayoutInflater inflater;

    BuildingLogsAdapter(BuildingLogsActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return UzuooProApp.buildingLogs.size();
    }

    @Override
    public Object getItem(int i) {
        return UzuooProApp.buildingLogs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BuildingLogItemHolder holder;
        // A recycled row already carries its holder in the tag, so inflation and findViewById run
        // only for new rows.
        if (view == null) {
            holder = new BuildingLogItemHolder(activity);
            view = inflater.inflate(R.layout.item_pro_building_log, null);
            holder.createTimeView = (TextView) view.findViewById(R.id.item_pro_building_log_createtime);
            holder.descriptionView = (TextView) view
                    .findViewById(R.id.item_pro_building_log_description);
            view.setTag(holder);
        } else {
            holder = (BuildingLogItemHolder) view.getTag();
        }
        // The due time is divided by 3600 and then by 24, so 172800 becomes 2.
        holder.createTimeView.setText(String.valueOf(UzuooProApp.buildingLogs.get(i).getDueTime() / 3600 / 24));
        holder.descriptionView.setText(UzuooProApp.buildingLogs.get(i).getName());
        return view;
    }
}
