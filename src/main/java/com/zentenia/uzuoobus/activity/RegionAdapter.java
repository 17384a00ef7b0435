/*
 * Adapts a city's region list for the choose-region screen. Each row shows the region name and a
 * check mark. The mark's visibility is read fresh from the activity's shared selected set on every
 * bind, so a notifyDataSetChanged after the set changes is enough to redraw the marks.
 */
package com.zentenia.uzuoobus.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.pojo.City;

import java.util.List;

/**
 * Lists the regions of a city; the check shows for the positions in
 * {@link ChooseRegionActivity#selected}.
 */
class RegionAdapter extends BaseAdapter {

    /**
     * Supplies the inflater context and the live selected positions.
     */
    final ChooseRegionActivity activity;
    /**
     * Row order is list order, and selected holds indexes into this same list.
     */
    final List<City.Regions> regions;

    RegionAdapter(ChooseRegionActivity activity, List<City.Regions> regions) {
        this.activity = activity;
        this.regions = regions;
    }

    @Override
    public int getCount() {
        return regions.size();
    }

    @Override
    public Object getItem(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, which is the same index the selection uses.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so both the name and the check are set on every
        // call.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_pro_choose_region, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_pro_choose_region_name)).setText(regions.get(position).getName());
        // INVISIBLE rather than GONE keeps the check's space, so names stay aligned whether or not
        // they are ticked.
        convertView.findViewById(R.id.item_pro_choose_region_check)
                .setVisibility(activity.selected.contains(position) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
