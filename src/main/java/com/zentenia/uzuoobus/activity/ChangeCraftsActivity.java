/*
 * Builds the list of crafts the user can still add: from the app-wide role catalogue, it takes the
 * role whose id matches the user's first role and drops the crafts that role already holds. The
 * list and the set of chosen positions are handed to the adapter, and the item-click, save and
 * back listeners receive this activity. A local receiver for POST_WORKERS_CRAFTS lives from
 * onCreate to onDestroy.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;

import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.WorksRoles;
import com.zentenia.uzuoobus.pojo.WorksRolesCrafts;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Lists the crafts of the account's first role that the account does not have yet.
 */
public class ChangeCraftsActivity extends Activity {

    /**
     * Filled once in onCreate; the positions in selectedPositions index into this list.
     */
    List<WorksRolesCrafts> allCrafts = new ArrayList<WorksRolesCrafts>();
    /**
     * The adapter gets this same set object, so ticks stored here show when rows are redrawn.
     */
    HashSet<Integer> selectedPositions = new HashSet<Integer>();
    private ChangeCraftsReceiver craftsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_change_crafts);
        List<WorksRoles> own = UzuooProApp.userInfo.getWorksRolesList();
        // With no role of the user's own, or no catalogue loaded, nothing is added and the list
        // shows no rows.
        if (own != null && own.size() > 0 && UzuooProApp.worksRoles != null) {
            List<String> ownIds = new ArrayList<String>();
            if (own.get(0).getCrafts() != null) {
                for (WorksRolesCrafts craft : own.get(0).getCrafts()) {
                    ownIds.add(craft.getId());
                }
            }
            // Only the catalogue role with the same id contributes its crafts, filtered by id: own
            // crafts {a} and catalogue crafts {a, b, c} leave b and c.
            for (WorksRoles role : UzuooProApp.worksRoles) {
                if (role.getId().equals(own.get(0).getId())) {
                    for (WorksRolesCrafts craft : role.getCrafts()) {
                        if (!ownIds.contains(craft.getId())) {
                            allCrafts.add(craft);
                        }
                    }
                }
            }
        }
        ListView listView = (ListView) findViewById(R.id.act_pro_changecrafts_listview);
        listView.setAdapter(new CraftAdapter(this, allCrafts, selectedPositions));
        listView.setOnItemClickListener(new CraftsItemClickListener(this));
        findViewById(R.id.act_pro_changecrafts_save).setOnClickListener(new CraftsSaveClickListener(this));
        findViewById(R.id.act_pro_changecrafts_back).setOnClickListener(new ChangeCraftsCloseListener(this));
        this.craftsReceiver = new ChangeCraftsReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.craftsReceiver,
                new IntentFilter("com.zentenia.uzuoo.POST_WORKERS_CRAFTS"));
    }

    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.craftsReceiver);
        super.onDestroy();
    }
}
