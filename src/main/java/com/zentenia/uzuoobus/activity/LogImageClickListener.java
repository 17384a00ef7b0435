/*
 * Opens SingleLogImgActivity for one picture of a building log.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

class LogImageClickListener implements View.OnClickListener {
    final LogContentActivity activity;
    /**
     * Fixed for each listener, so each image view needs its own instance carrying that image's
     * index.
     */
    final int index;

    LogImageClickListener(LogContentActivity logContentActivity, int index) {
        activity = logContentActivity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SingleLogImgActivity.class);
        intent.putExtra("content", activity.content);
        intent.putExtra("index", index);
        // The string tag buildingLog names the caller; it is sent alongside the whole content and
        // the picture index.
        intent.putExtra("from", "buildingLog");
        activity.startActivity(intent);
    }

}
