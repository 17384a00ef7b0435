package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.City;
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

    TextView nameText;
    TextView contactText;
    TextView regionsText;

    /**
     * Request 1 brings the new "name", request 2 the new "phone", request 3 the chosen city and
     * regions, which are sent to the server.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
            StringBuilder names = new StringBuilder(data.getStringExtra("cityName"));
            Set<String> ids = new HashSet<String>();
            for (City.Regions region : (List<City.Regions>) data.getExtras().get("regions")) {
                names.append(' ').append(region.getName());
                ids.add(region.getId());
            }
            regionsText.setText(names);
            UzuooProApp.userInfo.setRegions(new ArrayList<String>(ids));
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
        List<WorksRoles> roles = UzuooProApp.userInfo.getWorksRolesList();
        if (roles != null && roles.size() > 0 && roles.get(0).getCrafts() != null) {
            StringBuilder crafts = new StringBuilder();
            for (WorksRolesCrafts craft : roles.get(0).getCrafts()) {
                crafts.append(UzuooProApp.craftNameMap.get(craft.getId())).append(' ');
            }
            ((TextView) findViewById(R.id.act_pro_selfinfo_crafts)).setText(crafts.toString().trim());
        }
        // The city picker lists UzuooProApp.provinces, which this answer fills.
        if (UzuooProApp.provinces.size() == 0) {
            CloudServiceClient.getInstance().getCountryAdministrativeDivision("CN");
        }
        findViewById(R.id.act_pro_selfinfo_back).setOnClickListener(new SelfInfoBackListener(this));
        findViewById(R.id.act_pro_selfinfo_name_layout).setOnClickListener(new SelfInfoNameClickListener(this));
        findViewById(R.id.act_pro_selfinfo_contact_layout).setOnClickListener(new SelfInfoContactClickListener(this));
        findViewById(R.id.act_pro_selfinfo_crafts_layout).setOnClickListener(new SelfInfoCraftsClickListener(this));
        findViewById(R.id.act_pro_selfinfo_addr_layout).setOnClickListener(new SelfInfoAddrClickListener(this));
        findViewById(R.id.act_pro_selfinfo_regions_layout).setOnClickListener(new SelfInfoRegionClickListener(this));
    }
}
