/*
 * Fills LogContentActivity when the log-content broadcast arrives. The received content is stored
 * on the activity. Its description, formatted create time and item name go into the text views,
 * and showImages then displays the pictures.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zentenia.uzuoobus.util.DateUtils;
import com.zentenia.uzuoobus.pojo.LogContent;

class LogContentReceiver extends BroadcastReceiver {
    final LogContentActivity activity;

    LogContentReceiver(LogContentActivity logContentActivity) {
        activity = logContentActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.zentenia.uzuoo.GET_LOG_CONTENT")) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Storing the content on the activity lets LogImageClickListener pass it to the
                // single-image screen later. A null content, missing extras or another action
                // leave the views untouched.
                activity.content = (LogContent) bundle.getSerializable("logContent");
                if (activity.content != null) {
                    activity.descriptionText.setText(activity.content.getDescription());
                    activity.timeText
                            .setText(DateUtils.formatDate(activity.content.getCreateTime()));
                    activity.itemNameText.setText(activity.content.getItemName());
                    activity.showImages();
                }
            }
        }
    }

}
