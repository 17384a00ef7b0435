/*
 * Runs one conversation with a message group: typed text goes out through the cloud client and is
 * also written to the local message store. The group's stored history, a JSON object whose "msg"
 * array becomes MessageItem rows in messages, is shown by the adapter. loadMessages rebuilds that
 * list from the store and scrolls to the end, and sendMessage calls it after every save. A local
 * broadcast receiver listens for new-message and send-succeeded actions while the activity exists.
 * Sequence numbers sent in this session build up in sentTimes and, on destroy, are written after
 * the earlier failedMsg setting value.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.storage.SettingsStore;
import com.zentenia.cloudservice.pojo.rpm.TalkMsg;
import com.zentenia.cloudservice.pojo.spm.ChatMsg;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.database.MessageDao;
import com.zentenia.uzuoobus.pojo.Message;
import com.zentenia.uzuoobus.pojo.MessageItem;
import com.zentenia.uzuoobus.pojo.MsgGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends Activity {

    ChatAdapter adapter;
    MsgGroup group;
    /**
     * Stored history row for the group, refreshed by each loadMessages; null means no row yet,
     * which makes sendMessage insert a row instead of updating one.
     */
    private Message currentMessage;
    private MessageDao messageDao;
    ArrayList<MessageItem> messages;
    ListView listView;
    private TextView sendButton;
    private EditText inputEdit;
    private TextView titleView;
    TalkMsg talkMsg;
    long sentTime = 0;
    /**
     * Starts from the stored failedMsg setting; onDestroy writes it back with this session's
     * sentTimes appended.
     */
    StringBuffer failedMsgs;
    /**
     * Comma-terminated sequence numbers sent in this session; sends at seconds 10 and 15 give
     * "10,15,".
     */
    StringBuffer sentTimes;
    private String draftText = null;
    private ChatReceiver chatReceiver;

    /**
     * Empty input only shows a toast. Otherwise the current time in whole seconds serves as both
     * timestamp and sequence number; for example, 1234567 ms gives 1234.
     */
    final void sendMessage() {
        String content = this.inputEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "消息不能为空", Toast.LENGTH_SHORT).show();
        } else {
            ChatMsg msg = new ChatMsg();
            msg.setMessage(content);
            long sequence_no = System.currentTimeMillis() / 1000;
            msg.setTimestamp(sequence_no);
            msg.setSequence_no(sequence_no);
            msg.setTo(this.group.getId());
            CloudServiceClient.getInstance().sendMessage(msg);
            // With no stored history row the text is inserted as a new row; otherwise it goes to
            // updateMessage together with the row loaded last.
            if (this.currentMessage == null) {
                Message message = new Message();
                message.setId(this.group.getId());
                message.setMessage(content);
                message.setTimestamp(sequence_no + "");
                this.messageDao.insertMessage(message, false);
            } else {
                this.messageDao.updateMessage(this.currentMessage, content, sequence_no + "", false);
            }
            this.group.setMessage(content);
            this.group.setTimestamp(sequence_no + "");
            // If the store has no group for this id, a copy of the group is inserted with an
            // unread count of 0 and this text as its last message; otherwise only its count is
            // reset to 0.
            if (this.messageDao.findGroup(this.group.getId()) == null) {
                MsgGroup msgGroup = new MsgGroup();
                msgGroup.setId(this.group.getId());
                msgGroup.setName(this.group.getName());
                msgGroup.setAvatar(this.group.getAvatar());
                msgGroup.setMessage(content);
                msgGroup.setNewmsgcount(0);
                msgGroup.setTimestamp(sequence_no + "");
                this.messageDao.insertGroup(msgGroup);
            } else {
                this.messageDao.updateGroupCount(this.group, 0);
            }
            // Reloads from the store so the list shows what was just saved, then clears the input
            // and records the sequence number.
            loadMessages();
            this.inputEdit.setText("");
            this.sentTimes.append(sequence_no + ",");
        }
    }

    /**
     * Does nothing when there is no stored row or its text is empty, leaving the list as it was.
     * Malformed JSON is only logged, and the count reset, refresh and scroll still run.
     */
    public void loadMessages() {
        this.currentMessage = this.messageDao.findMessage(this.group.getId());
        if (this.currentMessage != null && !TextUtils.isEmpty(this.currentMessage.getMessage())) {
            try {
                JSONArray jsonArray = new JSONObject(this.currentMessage.getMessage()).optJSONArray("msg");
                if (jsonArray != null) {
                    // Once the stored history reaches 500 entries, trim it to the newest 300 and reload
                    if (jsonArray.length() >= 500) {
                        // With 520 entries, index 0 is removed 220 times, leaving 300. The
                        // recursive call then reads back the saved array, and at 300 entries,
                        // under 500, it takes the normal path.
                        while (jsonArray.length() > 300) {
                            jsonArray.remove(0);
                        }
                        this.messageDao.replaceMessageContent(this.currentMessage, jsonArray);
                        loadMessages();
                        return;
                    }
                    // Cleared just before rebuilding, so the list holds only rows from the current
                    // stored array.
                    this.messages.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        this.messages.add(new MessageItem(jsonArray.getJSONObject(i)));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Marks the group read whenever it has a last message set.
            if (this.group.getMessage() != null) {
                this.messageDao.updateGroupCount(this.group, 0);
            }
            this.adapter.notifyDataSetChanged();
            // Scrolling is posted to the list's queue, so it runs after this call returns and the
            // list has taken in the changed data.
            this.listView.post(new ChatScrollToBottomRunnable(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_chat);
        this.failedMsgs = new StringBuffer();
        this.failedMsgs.append(SettingsStore.getInstance(this).getString("failedMsg"));
        this.sentTimes = new StringBuffer();
        this.titleView = (TextView) findViewById(R.id.chat_name);
        this.sendButton = (TextView) findViewById(R.id.chat_msg_send);
        this.inputEdit = (EditText) findViewById(R.id.chat_msg_content);
        this.listView = (ListView) findViewById(R.id.chat_listview);
        View backButton = findViewById(R.id.act_pro_chat_back);
        Bundle extras = getIntent().getExtras();
        this.group = (MsgGroup) extras.getSerializable("messageGroup");
        TalkMsg incomingTalk = (TalkMsg) extras.getSerializable("talkMsg");
        this.messageDao = new MessageDao();
        this.messages = new ArrayList<>();
        this.adapter = new ChatAdapter(this);
        // With no messageGroup extra, the group is looked up by the talkMsg sender. A sender with
        // no stored group gets a new one, with no name yet, so that a reply can still be sent.
        if (this.group == null && incomingTalk != null) {
            this.group = this.messageDao.findGroup(incomingTalk.getTalkFrom());
            if (this.group == null) {
                this.group = new MsgGroup();
                this.group.setId(incomingTalk.getTalkFrom());
                this.group.setName("");
                this.group.setAvatar("");
            }
        }
        // Without either extra the group stays null, and no title or history is loaded.
        if (this.group != null) {
            this.titleView.setText(this.group.getName());
        }
        if (this.group != null) {
            loadMessages();
        }
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        this.chatReceiver = new ChatReceiver(this);
        IntentFilter filter = new IntentFilter("com.zentenia.uzuoo.NEW_MESSAGE_CHAT");
        filter.addAction("com.zentenia.uzuoo.SEND_MSG_SUCCEED");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.chatReceiver, filter);
        this.listView.setAdapter(this.adapter);
        this.sendButton.setOnClickListener(new ChatSendClickListener(this));
        this.inputEdit.setOnEditorActionListener(new ChatEditorActionListener(this));
        backButton.setOnClickListener(new ChatCloseListener(this));
    }

    protected void onDestroy() {
        // The two buffers are joined as plain text; a stored "5," plus session "9,12," is saved as
        // "5,9,12,".
        SettingsStore.getInstance(this).putString("failedMsg", this.failedMsgs.toString() + this.sentTimes.toString());
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.chatReceiver);
        super.onDestroy();
    }

    protected void onPause() {
        // Global flag, set true in onResume and false here, telling whether the chat screen is in
        // front.
        UzuooProApp.chatInForeground = false;
        super.onPause();
    }

    protected void onResume() {
        UzuooProApp.chatInForeground = true;
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        super.onResume();
    }
}
