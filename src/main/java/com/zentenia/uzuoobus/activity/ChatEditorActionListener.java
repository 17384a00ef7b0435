/*
 * Sends the current chat message whenever the input field reports an editor action.
 */
package com.zentenia.uzuoobus.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class ChatEditorActionListener implements TextView.OnEditorActionListener {

    final ChatActivity activity;

    ChatEditorActionListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.sendMessage();
        // Every action id is treated as a send and reported as handled.
        return true;
    }
}
