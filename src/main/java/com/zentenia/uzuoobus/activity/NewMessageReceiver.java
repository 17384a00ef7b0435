/*
 * Reloads the conversation list when a new-message broadcast arrives, using the same steps as
 * onResume.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.Collections;

/**
 * A new chat message while the conversation list is open: reloads the list as onResume does.
 */
class NewMessageReceiver extends BroadcastReceiver {
    final MessageActivity activity;

    NewMessageReceiver(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Replaces the groups with a fresh query instead of merging the new message into the old
        // list.
        activity.groups = activity.messageDao.listGroups();
        activity.noMessageText.setVisibility(activity.groups.isEmpty() ? View.VISIBLE : View.GONE);
        // Sorted after the empty check; the order of the groups does not change their count.
        Collections.sort(activity.groups, new MessageGroupComparator(activity));
        activity.messageAdapter.notifyDataSetChanged();
    }
}
