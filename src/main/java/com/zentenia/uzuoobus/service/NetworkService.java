package com.zentenia.uzuoobus.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.callback.ResponseCallback;
import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.cloudservice.pojo.enums.ReceivePMType;
import com.zentenia.cloudservice.pojo.rpm.BaseRMsg;
import com.zentenia.cloudservice.pojo.rpm.TalkMsg;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.database.MessageDao;

import java.lang.reflect.Type;

/**
 * Takes every answer of the cloud client, maps it onto the pojos, fills the UzuooProApp statics and
 * sends the com.zentenia.uzuoo.* action that the screens' receivers wait for.
 */
public class NetworkService extends Service implements ResponseCallback {

    static final String ACTION_PREFIX = "com.zentenia.uzuoo.";

    NotificationManager notificationManager;
    Notification notification;
    boolean muted;
    boolean ackReceived;
    boolean suppressNotification;
    boolean awaitingHouseOwners;
    TalkMsg talkMsg;
    MessageDao messageDao;

    private final Gson gson = new Gson();
    private MessageReceiver messageReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        messageDao = new MessageDao();
        CloudServiceClient.getInstance().setCallback(this);
        messageReceiver = new MessageReceiver(this);
        IntentFilter filter = new IntentFilter(ACTION_PREFIX + "MSG");
        filter.addAction(ACTION_PREFIX + "GET_HOUSE_OWNERS");
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);
        CloudServiceClient.getInstance().reauthenticate();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onResponse(String response, OperateType operate) {
        UzuooProApp.finishOperation(operate);
        Bundle extras = new Bundle();
        switch (operate) {
            // ---- app core and login (issue 3) ----

            // ---- messages (issue 4) ----

            // ---- profile and pickers (issue 5) ----

            // ---- account (issue 6) ----

            // ---- merchandise (issue 7) ----

            // ---- decoration cases (issue 8) ----

            // ---- orders and reviews (issue 9) ----

            // ---- construction process and logs (issue 10) ----

            default:
                break;
        }
    }

    @Override
    public void onError(OperateType operate, int code, String message) {
        UzuooProApp.finishOperation(operate);
        // issue 3: toast the message; GET_HOUSEOWNERS_ACCOUNT_INFO still sends GET_HOUSE_OWNERS
    }

    @Override
    public void onMessage(BaseRMsg msg, ReceivePMType type) {
        Bundle extras = new Bundle();
        extras.putSerializable("baseRMsg", msg);
        extras.putSerializable("receivePMType", type);
        broadcastActionWithExtras(ACTION_PREFIX + "MSG", extras);
    }

    void broadcastAction(String action) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
    }

    void broadcastActionWithExtras(String action, Bundle extras) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action).putExtras(extras));
    }

    void forwardNotification(BaseRMsg msg) {
        // issue 3
    }

    /** The answer mapped onto a pojo type (a class or a TypeToken's type). */
    private <T> T parse(String response, Type type) {
        return gson.fromJson(response, type);
    }
}
