/*
 * Turns the shared role list into plain text rows on the choose-role screen when the role-list
 * action arrives. The roles are read from the static UzuooProApp.worksRoles, not from the intent
 * extras, so that list must be filled before the action is sent, as NetworkService does.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;

import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.WorksRoles;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the roles of {@link UzuooProApp#worksRoles} once they arrive.
 */
class WorkerRolesReceiver extends BroadcastReceiver {

    final ChooseWorkerTypeActivity activity;

    WorkerRolesReceiver(ChooseWorkerTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action reaching this receiver is ignored.
        if (intent.getAction().equals("com.zentenia.uzuoo.GET_WORKER_ROLES")) {
            List<String> names = new ArrayList<String>();
            for (WorksRoles role : UzuooProApp.worksRoles) {
                names.add(role.getName());
            }
            activity.listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
        }
    }
}
