package com.zentenia.uzuoobus.activity;

/**
 * Scrolls the chat list to its last row.
 */
class ChatScrollToBottomRunnable implements Runnable {

    final ChatActivity activity;

    ChatScrollToBottomRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Select the last row so it will scroll into view...
        activity.listView.setSelection(activity.adapter.getCount() - 1);
    }
}
