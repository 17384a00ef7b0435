/*
 * Adapts the choose-city activity's city list to rows that show each city's name. The list is read
 * on every call, so the rows follow its current contents.
 */
package com.zentenia.uzuoobus.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentenia.uzuoobus.R;

/**
 * Lists the names of {@link ChooseCityActivity#cities}.
 */
class CityAdapter extends BaseAdapter {

    final ChooseCityActivity activity;

    CityAdapter(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.cities.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row layout's own parameters
            // apply; a recycled row only gets its name replaced.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_pro_choose_city, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_pro_choose_city_name)).setText(activity.cities.get(position).getName());
        return convertView;
    }
}
