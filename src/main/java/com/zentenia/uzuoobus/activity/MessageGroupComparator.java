/*
 * Orders MessageActivity's conversations newest first by their numeric timestamps.
 */
package com.zentenia.uzuoobus.activity;

import android.text.TextUtils;

import com.zentenia.uzuoobus.pojo.MsgGroup;

import java.util.Comparator;

/**
 * Newest conversation first. Timestamps are seconds held as text, so they compare as numbers; a
 * missing one sorts last.
 */
class MessageGroupComparator implements Comparator<MsgGroup> {
    final MessageActivity activity;

    MessageGroupComparator(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(MsgGroup a, MsgGroup b) {
        // Putting b before a gives descending order: with a=120 and b=95 the call is
        // Long.compare(95, 120), which returns -1, so a comes first.
        return Long.compare(seconds(b), seconds(a));
    }

    private static long seconds(MsgGroup group) {
        // Parsing avoids text order, where "95" would sort after "120"; Long.MIN_VALUE for an
        // empty timestamp puts it below every real time.
        return TextUtils.isEmpty(group.getTimestamp()) ? Long.MIN_VALUE : Long.parseLong(group.getTimestamp());
    }
}
