/*
 * Feeds the building-log list of LogActivity. BuildingLogsReceiver passes each received list to
 * setBuildingLogs, which stores it and refreshes the list. getView then binds each entry's
 * formatted create time and item name into a recycled row.
 */
package com.zentenia.uzuoobus.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.util.DateUtils;
import com.zentenia.uzuoobus.pojo.BuildingLogs;

import java.util.List;

/**
 * 施工日志适配器
 */
class BuildingLogAdapter extends BaseAdapter {
    /**
     * Taken from the activity once, in the constructor, and reused for every newly inflated row.
     */
    private LayoutInflater inflater;

    List<BuildingLogs> buildingLogs;
    final LogActivity activity;

    BuildingLogAdapter(LogActivity logActivity) {
        activity = logActivity;
        inflater = activity.getLayoutInflater();
    }

    /**
     * Replaces the whole list. The adapter keeps the caller's list reference, so later changes to
     * that list appear on the next refresh.
     */
    public void setBuildingLogs(List<BuildingLogs> buildingLogs) {
        this.buildingLogs = buildingLogs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before any logs arrive.
        return buildingLogs != null ? buildingLogs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return buildingLogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BuildingLogViewHolder holder = null;
        // The first use of a row view inflates the layout and caches its two text views in a
        // holder kept as the tag. Recycled views read that holder back, so findViewById runs only
        // once per row view.
        if (convertView == null) {
            holder = new BuildingLogViewHolder(activity);
            convertView = inflater.inflate(R.layout.item_pro_building_log, null);
            holder.createTimeView =
                    (TextView) convertView.findViewById(R.id.item_pro_building_log_createtime);
            holder.descriptionView =
                    (TextView) convertView.findViewById(R.id.item_pro_building_log_description);
            convertView.setTag(holder);
        } else {
            holder = (BuildingLogViewHolder) convertView.getTag();
        }
        holder.createTimeView.setText(DateUtils.formatDate(buildingLogs.get(position).getCreateTime()));
        holder.descriptionView.setText(buildingLogs.get(position).getItemName());
        return convertView;
    }

}
