/*
 * Once the WebSocket connect completes, registers a string callback that wraps each received text
 * in a Message and queues it on the client's handler.
 */
package com.zentenia.cloudservice;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;

/**
 * Hands each text the socket receives to the client's handler, which runs it on the main thread.
 */
class SocketCallback implements AsyncHttpClient.WebSocketConnectCallback {

    private final CloudServiceClient client;

    SocketCallback(CloudServiceClient client) {
        this.client = client;
    }

    @Override
    public void onCompleted(Exception ex, WebSocket webSocket) {
        // On a failed connect the error is only printed; no callback is set, so no text from this
        // attempt reaches the client.
        if (ex != null) {
            ex.printStackTrace();
            return;
        }
        webSocket.setStringCallback(new WebSocket.StringCallback() {
            @Override
            public void onStringAvailable(String s) {
                client.handler.obtainMessage(0, s).sendToTarget();
            }
        });
    }
}
