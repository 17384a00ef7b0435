/*
 * Lists every city of every province in UzuooProApp.provinces, flattened into cities in province
 * order, and hands item clicks to CityItemClickListener. It also passes results along: when the
 * screen it launched with request code 1 returns regions and a city id, those values and the city
 * name become this activity's own OK result, and it finishes. The "from" extra is kept in source,
 * and prefs opens the uzuoo_city preferences.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.City;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends Activity {

    private ImageView backButton;
    private CityAdapter adapter;
    List<City> cities;
    private ListView listView;
    SharedPreferences prefs;
    int source;

    public ChooseCityActivity() {
        this.cities = new ArrayList<City>();
        this.source = 0;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with both regions and cityId present is passed on, whatever the
        // result code; other results just fall through to super.
        if (requestCode == 1 && data != null && data.getExtras().get("regions") != null && data.getStringExtra("cityId") != null) {
            List<City.Regions> regions = (List) data.getExtras().get("regions");
            String cityid = data.getStringExtra("cityId");
            String cityname = data.getStringExtra("cityName");
            // The intent names RegisterActivity, but setResult only hands its extras back to
            // whichever activity started this one.
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("regions", (Serializable) regions);
            intent.putExtra("cityId", cityid);
            intent.putExtra("cityName", cityname);
            setResult(RESULT_OK, intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_choose_city);
        this.prefs = getSharedPreferences("uzuoo_city", MODE_PRIVATE);
        this.source = getIntent().getIntExtra("from", 0);
        this.listView = (ListView) findViewById(R.id.act_pro_choose_city_listview);
        this.backButton = (ImageView) findViewById(R.id.act_pro_choose_city_back);
        // A null or empty province list leaves cities empty, so the list shows no rows.
        if (!(UzuooProApp.provinces == null || UzuooProApp.provinces.size() == 0)) {
            for (int i = 0; i < UzuooProApp.provinces.size(); i++) {
                this.cities.addAll(UzuooProApp.provinces.get(i).getCities());
            }
        }
        this.adapter = new CityAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new CityItemClickListener(this));
        this.backButton.setOnClickListener(new CityBackListener(this));
    }
}
