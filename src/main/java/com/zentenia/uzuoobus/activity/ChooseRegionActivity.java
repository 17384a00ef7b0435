/*
 * Lets the user pick regions of one city from the regions extra. Picks are stored as list
 * positions in selected, and their count is shown against a total fixed at 2. Positions whose ids
 * match the stored user profile's regions are preselected unless from is 3. The finish, item and
 * back listeners receive this activity and share its fields. A receiver for
 * GET_WORKERS_ACCOUNT_INFO is registered for the life of the screen.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.City;

import java.util.HashSet;
import java.util.List;

public class ChooseRegionActivity extends Activity {

    private RegionReceiver regionReceiver;
    RegionAdapter adapter;
    String cityId;
    String cityName;
    private TextView finishButton;
    int from;
    private ListView listView;
    TextView chosenCountView;
    List<City.Regions> regions;
    /**
     * Holds positions in regions, not region ids; because it is a set, a position matched twice
     * counts once.
     */
    HashSet<Integer> selected;
    SharedPreferences prefs;
    int total;
    private TextView totalCountView;

    public ChooseRegionActivity() {
        this.regions = null;
        this.selected = new HashSet<>();
        this.total = 0;
        this.from = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_choose_region);
        this.prefs = getSharedPreferences("uzuoo_city", MODE_PRIVATE);
        this.total = 2;
        // The starting intent must carry extras, because getExtras() is used without a null check.
        if (getIntent().getExtras().get("regions") != null) {
            this.regions = (List) getIntent().getExtras().get("regions");
        }
        this.from = getIntent().getIntExtra("from", 0);
        if (getIntent().getStringExtra("cityId") != null) {
            this.cityId = getIntent().getStringExtra("cityId");
        }
        if (getIntent().getStringExtra("cityName") != null) {
            this.cityName = getIntent().getStringExtra("cityName");
        }
        this.chosenCountView = (TextView) findViewById(R.id.act_pro_choose_region_chooseno);
        this.totalCountView = (TextView) findViewById(R.id.act_pro_choose_region_totalno);
        this.totalCountView.setText(String.valueOf(this.total));
        this.finishButton = (TextView) findViewById(R.id.act_pro_choose_region_finish);
        this.listView = (ListView) findViewById(R.id.act_pro_choose_region_listview);
        View backButton = findViewById(R.id.act_pro_choose_region_back);
        if (this.regions != null) {
            this.adapter = new RegionAdapter(this, this.regions);
            this.listView.setAdapter(this.adapter);
            // Skipped when from is 3 or the profile has no regions; UzuooProApp.userInfo itself
            // must be non-null. Profile ids are compared with equals to each region id; profile
            // [a, c] against regions [a, b, c] selects positions 0 and 2 and shows 2.
            if (!(UzuooProApp.userInfo.getRegions() == null || this.from == 3 || UzuooProApp.userInfo.getRegions().size() <= 0)) {
                for (int i = 0; i < this.regions.size(); i++) {
                    for (int j = 0; j < UzuooProApp.userInfo.getRegions().size(); j++) {
                        if (this.regions.get(i).getId().equals(UzuooProApp.userInfo.getRegions().get(j))) {
                            this.selected.add(i);
                            // The count and the adapter refresh are redone on every match; the
                            // last one leaves the final state.
                            this.chosenCountView.setText(String.valueOf(this.selected.size()));
                            this.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
        IntentFilter fliter = new IntentFilter();
        fliter.addAction("com.zentenia.uzuoo.GET_WORKERS_ACCOUNT_INFO");
        regionReceiver = new RegionReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(regionReceiver, fliter);
        this.finishButton.setOnClickListener(new RegionFinishListener(this));
        this.listView.setOnItemClickListener(new RegionItemClickListener(this));
        backButton.setOnClickListener(new RegionBackListener(this));
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate so it does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(regionReceiver);
        super.onDestroy();
    }
}
