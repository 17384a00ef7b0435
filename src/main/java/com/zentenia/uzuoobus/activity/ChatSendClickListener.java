/*
 * Sends the chat message on a button tap, using the same sendMessage as the keyboard action.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

class ChatSendClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatSendClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendMessage();
    }
}
