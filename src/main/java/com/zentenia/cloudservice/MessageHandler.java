/*
 * Receives queued Messages, casts each one's obj back to the socket text, and passes it to
 * CloudServiceClient.handleIncomingMessage on this handler's looper.
 */
package com.zentenia.cloudservice;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs each socket message through the client on the looper it is given.
 */
class MessageHandler extends Handler {

    private final CloudServiceClient client;

    MessageHandler(CloudServiceClient client, Looper looper) {
        super(looper);
        this.client = client;
    }

    @Override
    public void handleMessage(Message m) {
        client.handleIncomingMessage((String) m.obj);
    }
}
