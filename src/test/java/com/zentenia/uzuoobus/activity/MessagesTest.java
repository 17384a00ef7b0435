/*
 * Drives the merchant app's messaging screens under Robolectric against a stubbed cloud server.
 * Each test logs in, seeds conversations straight into the message database with store, then
 * pushes server messages or local broadcasts. It then checks the conversation list, the chat
 * screen, stored groups and posted notifications. Pushes flow into the database and notifications,
 * and open screens update from them, so a test must log in before building an activity or pushing.
 * The row helper renders a fresh adapter view, so assertions read the adapter's current order
 * rather than attached views.
 */
package com.zentenia.uzuoobus.activity;

import static com.zentenia.uzuoobus.activity.CoreTest.DATA;
import static com.zentenia.uzuoobus.activity.CoreTest.PHONE;
import static com.zentenia.uzuoobus.activity.CoreTest.notification;
import static com.zentenia.uzuoobus.activity.CoreTest.notificationIntents;
import static com.zentenia.uzuoobus.activity.CoreTest.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.enums.ReceivePMType;
import com.zentenia.cloudservice.pojo.rpm.TalkMsg;
import com.zentenia.cloudservice.storage.SettingsStore;
import com.zentenia.stub.CloudServer;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.TestSupport;
import com.zentenia.uzuoobus.database.MessageDao;
import com.zentenia.uzuoobus.pojo.Message;
import com.zentenia.uzuoobus.pojo.MsgGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Conversation list, chat, pushed messages. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Inserts a house-owner entry for h9 just ahead of the roles key in the shared server data, so
     * lookups of h9 succeed while other unknown senders such as h8 are not found; replace only
     * adds the entry where DATA contains that exact quoted key text.
     */
    static final String OWNERS = DATA.replace("\"/merchants/roles\"",
            "\"/houseOwners/h9\": {\"user_name\": \"王先生\", \"avatar\": \"\"}, \"/merchants/roles\"");

    /** A stored conversation with one received message. */
    static MsgGroup store(String id, String name, String time, int unread) {
        // Writes a group row carrying the unread count and a message row under the same id,
        // because the list reads groups while findMessage and the chat read messages; the
        // timestamp strings decide list order, newest first.
        MsgGroup g = new MsgGroup();
        g.setId(id);
        g.setName(name);
        g.setAvatar("");
        g.setMessage("你好");
        g.setTimestamp(time);
        g.setNewmsgcount(unread);
        MessageDao dao = new MessageDao();
        dao.insertGroup(g);
        Message m = new Message();
        m.setId(id);
        m.setMessage("你好");
        m.setTimestamp(time);
        dao.insertMessage(m, true);
        return g;
    }

    static String row(ListView list, int position, int id) {
        // Asks the adapter for a new view at the position instead of reading laid-out children, so
        // the text reflects the adapter's data even before layout.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    static CloudServer loggedIn() {
        // Seeds the stub with OWNERS so h9's owner lookup resolves for every test that uses this
        // helper.
        CloudServer server = TestSupport.server(OWNERS);
        TestSupport.login(server, PHONE);
        return server;
    }

    @Test
    public void conversationList() throws Exception {
        CloudServer server = loggedIn();
        // Setup runs through resume with an empty database, so the empty-state text shows first.
        ActivityController<MessageActivity> c = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity a = c.get();
        assertEquals(View.VISIBLE, a.noMessageText.getVisibility());
        store("h1", "李先生", "900", 2);
        store("h2", "张女士", "1000", 0);
        // Pausing and resuming makes the activity reload the groups stored after it started; the
        // newer timestamp 1000 puts 张女士 at row 0, and 李先生 with 2 unread at row 1.
        c.pause().resume();
        ListView list = a.findViewById(R.id.msgproup_listview);
        assertEquals(View.GONE, a.noMessageText.getVisibility());
        assertEquals("张女士", row(list, 0, R.id.item_pro_message_name));
        assertEquals("2", row(list, 1, R.id.item_pro_message_count));

        // A talk pushed from h1 at timestamp 2000 moves that conversation to the top, replaces its
        // preview and raises its unread count from 2 to 3, all without a resume.
        push(server, "{'type':'RMSG_TALK_MESSAGE','sequence_no':5,'from':'h1','message':'在吗','timestamp':2000}");
        assertEquals("李先生", row(list, 0, R.id.item_pro_message_name));
        assertEquals("在吗", row(list, 0, R.id.item_pro_message_content));
        assertEquals("3", row(list, 0, R.id.item_pro_message_count));

        // Row 1 is now 张女士, so the started chat must carry the h2 group as its messageGroup extra.
        shadowOf(list).performItemClick(1);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("h2", ((MsgGroup) chat.getSerializableExtra("messageGroup")).getId());
    }

    @Test
    public void deleteConversation() throws Exception {
        CloudServer server = loggedIn();
        // h1 at timestamp 100 sorts above h2 at 50, so position 1 is h2.
        store("h1", "李先生", "100", 0);
        store("h2", "张女士", "50", 0);
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = a.findViewById(R.id.msgproup_listview);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除此对话吗？", shadowOf(dialog).getMessage());
        // The negative button cancels: both rows and h2's stored group remain.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertEquals(2, list.getAdapter().getCount());
        assertNotNull(new MessageDao().findGroup("h2"));

        // A message that re-sorts the list while the dialog is open: the pressed conversation goes.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        push(server, "{'type':'RMSG_TALK_MESSAGE','sequence_no':5,'from':'h2','message':'在吗','timestamp':2000}");
        // After the re-sort h2 sits at position 0 and h1 at 1, yet confirming removes h2's group
        // and its message.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertNull(new MessageDao().findGroup("h2"));
        assertNull(new MessageDao().findMessage("h2"));
        // Deleting the last conversation empties the adapter and brings the empty-state text back.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.noMessageText.getVisibility());
        assertNull(new MessageDao().findGroup("h1"));
    }

    @Test
    public void chat() throws Exception {
        CloudServer server = loggedIn();
        MsgGroup group = store("h1", "李先生", "100", 1);
        // The group passed in is the one store returned with 1 unread; opening the chat resets the
        // stored count to 0 and shows the single stored message.
        ChatActivity a = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("messageGroup", group)).setup().get();
        assertEquals("李先生", ((TextView) a.findViewById(R.id.chat_name)).getText().toString());
        assertEquals(1, a.adapter.getCount());
        assertEquals(0, new MessageDao().findGroup("h1").getNewmsgcount());

        EditText input = a.findViewById(R.id.chat_msg_content);
        View send = a.findViewById(R.id.chat_msg_send);
        // An empty input is refused with a toast and adds nothing to the adapter.
        send.performClick();
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, a.adapter.getCount());

        input.setText("明天上门");
        send.performClick();
        assertEquals(2, a.adapter.getCount());
        // sentTimes holds entries right after a send and drains later; waiting for it to empty
        // means the socket log is read only after the send has completed.
        assertTrue(a.sentTimes.length() > 0);
        TestSupport.waitFor(() -> a.sentTimes.length() == 0);
        // The stub records socket frames per account; the outgoing talk frame for m1 carries the
        // typed text and h1 as recipient.
        JSONObject sent = server.socketMessages("m1").stream()
                .filter(m -> m.optString("type").equals("SMSG_TALK_MESSAGE")).findFirst().get();
        assertEquals("明天上门", sent.getString("message"));
        assertEquals("h1", sent.getString("to"));

        // A reply pushed while the chat is open appends a third entry marked as received.
        push(server, "{'type':'RMSG_TALK_MESSAGE','sequence_no':6,'from':'h1','message':'好的','timestamp':3000}");
        assertEquals(3, a.adapter.getCount());
        assertEquals("好的", a.messages.get(2).getContent());
        assertTrue(a.messages.get(2).isReceived());

        // Opened from a talk message whose sender has no stored conversation: a reply still goes.
        TalkMsg talk = new TalkMsg();
        talk.setTalkFrom("h7");
        // Only a talkMsg extra naming sender h7 is given; sending still shows the message and
        // creates a stored h7 group.
        ChatActivity b = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("talkMsg", talk)).setup().get();
        ((EditText) b.findViewById(R.id.chat_msg_content)).setText("您好");
        b.findViewById(R.id.chat_msg_send).performClick();
        assertEquals(1, b.adapter.getCount());
        assertNotNull(new MessageDao().findGroup("h7"));
    }

    @Test
    public void pushedTalkMessage() throws Exception {
        CloudServer server = loggedIn();
        // h1 starts with 1 unread, so one push brings it to 2; for a known sender the ticker is
        // the bare message text.
        store("h1", "李先生", "100", 1);
        push(server, "{'type':'RMSG_TALK_MESSAGE','sequence_no':7,'from':'h1','message':'报价多少','timestamp':2000}");
        MessageDao dao = new MessageDao();
        assertEquals(2, dao.findGroup("h1").getNewmsgcount());
        assertTrue(dao.findMessage("h1").getMessage().contains("报价多少"));
        assertEquals("报价多少", notification().tickerText.toString());

        // h9 has no stored group, so the app fetches /houseOwners/h9 and stores the group under
        // the fetched name with 1 unread; the ticker is then prefixed with the name and a
        // full-width colon, and the notification's second intent opens the chat.
        push(server, "{'type':'RMSG_TALK_MESSAGE','sequence_no':8,'from':'h9','message':'你好','timestamp':2100}");
        TestSupport.waitFor(() -> new MessageDao().findGroup("h9") != null);
        assertNotNull(server.last("GET", "/houseOwners/h9"));
        assertEquals("王先生", dao.findGroup("h9").getName());
        assertEquals(1, dao.findGroup("h9").getNewmsgcount());
        assertEquals("王先生：你好", notification().tickerText.toString());
        assertEquals(ChatActivity.class.getName(), notificationIntents()[1].getComponent().getClassName());

        // A failed owner lookup ends the wait, so a later lookup (the order screen's) stores nothing.
        push(server, "{'type':'RMSG_TALK_MESSAGE','sequence_no':9,'from':'h8','message':'在吗','timestamp':2200}");
        // h8 has no server entry, so its lookup ends in a 404 toast and no h8 group is stored.
        TestSupport.waitFor(() -> "请求失败（404）".equals(ShadowToast.getTextOfLatestToast()));
        // Waiting until the stub has seen a second h9 request and then idling lets any answer be
        // handled before counting h9's groups.
        CloudServiceClient.getInstance().getHouseOwnerAccountInfo("h9");
        TestSupport.waitFor(() -> server.requests().stream().filter(r -> r.path.equals("/houseOwners/h9")).count() == 2);
        TestSupport.idle();
        assertNull(dao.findGroup("h8"));
        assertEquals(1, dao.listGroups().stream().filter(g -> g.getId().equals("h9")).count());
    }

    /** Owners of unknown senders are fetched one at a time; private messages muted. */
    @Test
    public void mutedTalksFromTwoUnknownSenders() throws Exception {
        // Adds h8 beside h9 so both unknown senders resolve.
        CloudServer server = TestSupport.server(OWNERS.replace("\"/merchants/roles\"",
                "\"/houseOwners/h8\": {\"user_name\": \"李女士\", \"avatar\": \"\"}, \"/merchants/roles\""));
        TestSupport.login(server, PHONE);
        // A private_Message value of "1" is what keeps the two talks below from posting
        // notifications.
        SettingsStore.getInstance().putString("private_Message", "1");
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        // Both talks go straight onto the local broadcast bus, back to back, with no wait between
        // them.
        broadcasts.sendBroadcast(talk("h9", "你好"));
        broadcasts.sendBroadcast(talk("h8", "在吗"));
        MessageDao dao = new MessageDao();
        // Only h8's group is awaited; h9's group and message are then asserted directly.
        TestSupport.waitFor(() -> dao.findGroup("h8") != null);
        assertEquals("王先生", dao.findGroup("h9").getName());
        assertTrue(dao.findMessage("h9").getMessage().contains("你好"));
        assertEquals("李女士", dao.findGroup("h8").getName());
        assertNull(notification());

        // A later owner answer (the order screen's) stores nothing more.
        CloudServiceClient.getInstance().getHouseOwnerAccountInfo("h9");
        TestSupport.waitFor(() -> server.requests().stream().filter(r -> r.path.equals("/houseOwners/h9")).count() == 2);
        TestSupport.idle();
        // Still only the h9 and h8 groups.
        assertEquals(2, dao.listGroups().size());
        // The mute is for talk messages alone.
        push(server, "{'type':'RMSG_SYSTEM_NOTIFACTION','sequence_no':30,'message':'系统维护','timestamp':2000}");
        // The system notice's ticker carries the 系统消息 prefix.
        assertEquals("系统消息：系统维护", notification().tickerText.toString());
    }

    /**
     * Builds the broadcast the app's receiver handles: the com.zentenia.uzuoo.MSG action with the
     * TalkMsg under baseRMsg and its type under receivePMType.
     */
    static Intent talk(String from, String text) {
        TalkMsg msg = new TalkMsg();
        msg.setTalkFrom(from);
        msg.setTalkMessage(text);
        return new Intent("com.zentenia.uzuoo.MSG").putExtra("baseRMsg", msg)
                .putExtra("receivePMType", ReceivePMType.RMSG_TALK_MESSAGE);
    }

    @Test
    public void pushedSystemMessage() throws Exception {
        CloudServer server = loggedIn();
        push(server, "{'type':'RMSG_SYSTEM_NOTIFACTION','sequence_no':9,'message':'系统维护','timestamp':2000}");
        // A system notice is stored under the fixed group id system_msg, and the notification's
        // second intent opens a chat titled 系统消息 that shows the notice first.
        assertEquals("系统消息", new MessageDao().findGroup("system_msg").getName());
        Intent open = notificationIntents()[1];
        ChatActivity a = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        assertEquals("系统消息", ((TextView) a.findViewById(R.id.chat_name)).getText().toString());
        assertEquals("系统维护", a.messages.get(0).getContent());
    }

    @Test
    public void pushedOrderMessages() throws Exception {
        CloudServer server = loggedIn();
        // Home is built first so its new-order mark can be checked after the push.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // An appointment push shows the home mark, records "1" under newOrderMsgHomepage, and its
        // notification opens the order list.
        push(server, "{'type':'RMSG_HO_APPOINTMENT_ORDER','sequence_no':20,'brief':'新预约','order_id':'o1'}");
        assertEquals(View.VISIBLE, home.newOrderMark.getVisibility());
        assertEquals("1", SettingsStore.getInstance().getString("newOrderMsgHomepage"));
        assertEquals(MyOrderActivity.class.getName(), notificationIntents()[1].getComponent().getClassName());

        // Contract-reminder and sign-success pushes carry the order id as an orderId extra, and
        // sign success opens the order detail.
        push(server, "{'type':'RMSG_SUBMIT_CONSTRACT_REMIND','sequence_no':21,'brief':'请提交合同','order_id':'o2'}");
        assertEquals("o2", notificationIntents()[1].getStringExtra("orderId"));
        push(server, "{'type':'RMSG_SIGN_SUCCESS','sequence_no':22,'brief':'签约成功','order_id':'o3'}");
        assertEquals(OrderDetailActivity.class.getName(), notificationIntents()[1].getComponent().getClassName());
        assertEquals("o3", notificationIntents()[1].getStringExtra("orderId"));

        // With all three mute keys set to "1" and earlier notifications cancelled, notification()
        // can only see posts made by the pushes below.
        SettingsStore settings = SettingsStore.getInstance();
        settings.putString("order_Message", "1");
        settings.putString("notyfi_Message", "1");
        settings.putString("private_Message", "1");
        store("h1", "李先生", "100", 0);
        RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class).cancelAll();
        push(server, "{'type':'RMSG_HO_APPOINTMENT_ORDER','sequence_no':23,'brief':'新预约','order_id':'o4'}");
        push(server, "{'type':'RMSG_SIGN_SUCCESS','sequence_no':24,'brief':'签约成功','order_id':'o5'}");
        push(server, "{'type':'RMSG_TALK_MESSAGE','sequence_no':25,'from':'h1','message':'静音','timestamp':2000}");
        assertNull(notification());
        // A muted talk is still stored and counted as unread.
        assertEquals(1, new MessageDao().findGroup("h1").getNewmsgcount());
    }
}
