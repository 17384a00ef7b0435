/*
 * Turns the ticked positions into region objects and returns them as the result, along with the
 * screen's city id and name.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

import com.zentenia.uzuoobus.pojo.City;

import java.util.ArrayList;

/**
 * Returns the ticked regions with the city to {@link ChooseCityActivity}.
 */
class RegionFinishListener implements View.OnClickListener {

    final ChooseRegionActivity activity;

    RegionFinishListener(ChooseRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The output order follows the iteration order of selected, not the order of the list.
        ArrayList<City.Regions> chosen = new ArrayList<City.Regions>();
        for (int i : activity.selected) {
            // Each selected value is an index into activity.regions.
            chosen.add(activity.regions.get(i));
        }
        Intent intent = new Intent(activity, ChooseCityActivity.class);
        // SelfInfoActivity's request 3 reads these same keys: "regions", "cityId" and "cityName".
        intent.putExtra("regions", chosen);
        intent.putExtra("cityId", activity.cityId);
        intent.putExtra("cityName", activity.cityName);
        // RESULT_OK is needed, because the receiving onActivityResult ignores any other code.
        activity.setResult(activity.RESULT_OK, intent);
        activity.finish();
    }
}
