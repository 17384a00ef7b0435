/*
 * Removes a project item from the contract screen when its delete control fires.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.uzuoobus.adapter.OnItemDeleteListener;

class ContractItemDeleteListener implements OnItemDeleteListener {
    final MakeContractActivity activity;

    ContractItemDeleteListener(MakeContractActivity makeContractActivity) {
        activity = makeContractActivity;
    }

    @Override
    public void onItemDelete(View v, int position) {
        // The item is read before removal because remove shifts later indices. The order is:
        // update the totals with the item and 0, refresh the list, drop the item, then notify the
        // adapter.
        activity.updateTotals(activity.projectItems.get(position), 0);
        activity.projectList.refresh();
        activity.projectItems.remove(position);
        activity.projectAdapter.notifyDataSetChanged();
    }

}
