/*
 * Applies chat broadcasts to the open ChatActivity by writing straight into its fields. Any action
 * other than NEW_MESSAGE_CHAT is handled as a send confirmation.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentenia.cloudservice.pojo.rpm.TalkMsg;

/**
 * NEW_MESSAGE_CHAT: a message from this conversation's partner shows at once. SEND_MSG_SUCCEED:
 * the server took the sent message, so its sequence number leaves the unsent list.
 */
class ChatReceiver extends BroadcastReceiver {
    final ChatActivity activity;

    ChatReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.zentenia.uzuoo.NEW_MESSAGE_CHAT")) {
            TalkMsg talk = (TalkMsg) intent.getExtras().getSerializable("talkingMsg");
            // Messages from any other sender are ignored here, as is every message while the
            // activity has no group.
            if (activity.group != null && talk.getTalkFrom().equals(activity.group.getId())) {
                activity.talkMsg = talk;
                // loadMessages writes the group's preview back with the count 0.
                activity.group.setMessage(talk.getTalkMessage());
                activity.group.setTimestamp(talk.getTalkTimestamp() + "");
                activity.loadMessages();
            }
        } else {
            // sentTimes holds sequence numbers, each followed by a comma. For example "17,18,"
            // minus "17," leaves "18,". A number that is not in the list changes nothing.
            String sent = intent.getExtras().getString("sequence_no") + ",";
            int index = activity.sentTimes.indexOf(sent);
            if (index >= 0) {
                activity.sentTimes.delete(index, index + sent.length());
            }
        }
    }
}
