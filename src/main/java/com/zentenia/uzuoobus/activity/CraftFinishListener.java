/*
 * Passes the finish click to ChooseWorkerCraftActivity.returnResult, which reads the tick set that
 * CraftItemClickListener builds.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

/**
 * Finish button: returns the chosen crafts.
 */
class CraftFinishListener implements View.OnClickListener {

    final ChooseWorkerCraftActivity activity;

    CraftFinishListener(ChooseWorkerCraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.returnResult();
    }
}
