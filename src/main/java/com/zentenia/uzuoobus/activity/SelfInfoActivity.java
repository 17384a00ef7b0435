/*
 * Shows and edits the merchant's profile. Name, contact and regions each round-trip through an
 * editor started for a result, with request codes 1, 2 and 3, and the result updates both
 * UzuooProApp.userInfo and the screen. Crafts and region names are drawn by showCraftsAndRegions.
 * It runs at creation and again from SelfInfoReceiver when the account is fetched again or the
 * administrative division arrives. The receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.City;
import com.zentenia.uzuoobus.pojo.Province;
import com.zentenia.uzuoobus.pojo.WorksRoles;
import com.zentenia.uzuoobus.pojo.WorksRolesCrafts;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The merchant's profile: shop name, contact, crafts, company address and service regions.
 */
public class SelfInfoActivity extends Activity {

    /**
     * Package-visible, because the name and contact listeners read the current text to pass to the
     * editors.
     */
    TextView nameText;
    TextView contactText;
    /**
     * Set by showCraftsAndRegions, and again by request 3.
     */
    TextView regionsText;
    private SelfInfoReceiver selfInfoReceiver;

    /**
     * Request 1 brings the new "name", request 2 the new "phone", request 3 the chosen city and
     * regions, which are sent to the server.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled editors, and results without data, change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1) {
            UzuooProApp.userInfo.setName(data.getStringExtra("name"));
            nameText.setText(data.getStringExtra("name"));
        } else if (requestCode == 2) {
            UzuooProApp.userInfo.setContact(data.getStringExtra("phone"));
            contactText.setText(data.getStringExtra("phone"));
        } else if (requestCode == 3) {
            // The label has the form "city r1 r2", in the order the regions came back.
            StringBuilder names = new StringBuilder(data.getStringExtra("cityName"));
            // The set removes duplicate ids before they are stored and posted.
            Set<String> ids = new HashSet<String>();
            // Unchecked cast of the "regions" extra that RegionFinishListener puts in.
            for (City.Regions region : (List<City.Regions>) data.getExtras().get("regions")) {
                names.append(' ').append(region.getName());
                ids.add(region.getId());
            }
            regionsText.setText(names);
            // The local account is replaced, not merged, so regions from any other city are
            // dropped locally.
            UzuooProApp.userInfo.setRegions(new ArrayList<String>(ids));
            // Only the chosen city's region ids are sent, under that city's id.
            CloudServiceClient.getInstance().postMerchantRegions(data.getStringExtra("cityId"), ids);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_self_info);
        nameText = (TextView) findViewById(R.id.act_pro_selfinfo_name);
        contactText = (TextView) findViewById(R.id.act_pro_selfinfo_contact);
        regionsText = (TextView) findViewById(R.id.act_pro_selfinfo_regions);
        nameText.setText(UzuooProApp.userInfo.getName());
        contactText.setText(UzuooProApp.userInfo.getContact());
        ((TextView) findViewById(R.id.act_pro_selfinfo_addr)).setText(UzuooProApp.userInfo.getAddress());
        // Draws right away from whatever userInfo and provinces already hold.
        showCraftsAndRegions();
        // The account fetched again (after a roles save) and the administrative division refill them.
        selfInfoReceiver = new SelfInfoReceiver(this);
        IntentFilter filter = new IntentFilter("com.zentenia.uzuoo.LOGIN_SUCCESS");
        filter.addAction("com.zentenia.uzuoo.GET_ADMINISTRATIVE_DIVISION");
        LocalBroadcastManager.getInstance(this).registerReceiver(selfInfoReceiver, filter);
        // The city picker lists UzuooProApp.provinces, which this answer fills; the regions' names come from it too.
        if (UzuooProApp.provinces.size() == 0) {
            // Fetched only once per process; later visits reuse the filled provinces.
            CloudServiceClient.getInstance().getCountryAdministrativeDivision("CN");
        }
        findViewById(R.id.act_pro_selfinfo_back).setOnClickListener(new SelfInfoBackListener(this));
        findViewById(R.id.act_pro_selfinfo_name_layout).setOnClickListener(new SelfInfoNameClickListener(this));
        findViewById(R.id.act_pro_selfinfo_contact_layout).setOnClickListener(new SelfInfoContactClickListener(this));
        findViewById(R.id.act_pro_selfinfo_crafts_layout).setOnClickListener(new SelfInfoCraftsClickListener(this));
        findViewById(R.id.act_pro_selfinfo_addr_layout).setOnClickListener(new SelfInfoAddrClickListener(this));
        findViewById(R.id.act_pro_selfinfo_regions_layout).setOnClickListener(new SelfInfoRegionClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so the receiver cannot call into a destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selfInfoReceiver);
        super.onDestroy();
    }

    /** The first role's crafts, and each city of the account's regions with their names. */
    void showCraftsAndRegions() {
        // Only the first role's crafts are shown. If there are no roles, or no crafts, the crafts
        // text is left as it was.
        List<WorksRoles> roles = UzuooProApp.userInfo.getWorksRolesList();
        if (roles != null && roles.size() > 0 && roles.get(0).getCrafts() != null) {
            StringBuilder crafts = new StringBuilder();
            for (WorksRolesCrafts craft : roles.get(0).getCrafts()) {
                // Ids become names through UzuooProApp.craftNameMap.
                crafts.append(UzuooProApp.craftNameMap.get(craft.getId())).append(' ');
            }
            ((TextView) findViewById(R.id.act_pro_selfinfo_crafts)).setText(crafts.toString().trim());
        }
        // A null region list counts as empty, so every city is then skipped.
        List<String> ids = UzuooProApp.userInfo.getRegions() == null ? new ArrayList<String>() : UzuooProApp.userInfo.getRegions();
        StringBuilder names = new StringBuilder();
        // Walks every province and city, so a city's label appears only if provinces holds that
        // city.
        for (Province province : UzuooProApp.provinces) {
            for (City city : province.getCities()) {
                StringBuilder cityNames = new StringBuilder(city.getName());
                for (City.Regions region : city.getRegions()) {
                    if (ids.contains(region.getId())) {
                        cityNames.append(' ').append(region.getName());
                    }
                }
                // The builder starts with the city name, so a longer builder means at least one
                // region matched. For example, city "C" with regions r1 and r2, and the account
                // holding r2's id, gives "C r2".
                if (cityNames.length() > city.getName().length()) {
                    names.append(cityNames).append(' ');
                }
            }
        }
        // trim drops the trailing space. With provinces still empty the text becomes empty until
        // the division broadcast redraws it.
        regionsText.setText(names.toString().trim());
    }
}
