/*
 * On a tap, starts ChooseRegionActivity for the tapped city with request code 1. It passes the
 * city's regions, id and name, and hands the activity's source on as "from".
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentenia.uzuoobus.pojo.City;

/**
 * Opens the region list of the tapped city (request 1).
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseCityActivity activity;

    CityItemClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes the activity's cities list directly, which is the same list
        // CityAdapter draws.
        City city = activity.cities.get(position);
        Intent intent = new Intent(activity, ChooseRegionActivity.class);
        intent.putExtra("regions", city.getRegions());
        intent.putExtra("cityId", city.getId());
        intent.putExtra("cityName", city.getName());
        intent.putExtra("from", activity.source);
        activity.startActivityForResult(intent, 1);
    }
}
