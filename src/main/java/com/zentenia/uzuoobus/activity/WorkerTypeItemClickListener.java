/*
 * Starts the craft screen for the tapped row, passing the matching role object and the activity's
 * from value. Position maps straight into UzuooProApp.worksRoles because WorkerRolesReceiver
 * builds the rows from that list in the same order.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentenia.uzuoobus.UzuooProApp;

/**
 * Opens the crafts of the tapped role (request 1).
 */
class WorkerTypeItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseWorkerTypeActivity activity;

    WorkerTypeItemClickListener(ChooseWorkerTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(activity, ChooseWorkerCraftActivity.class);
        intent.putExtra("workertype", UzuooProApp.worksRoles.get(position));
        intent.putExtra("fromcodes", activity.from);
        activity.startActivityForResult(intent, 1);
    }
}
