/*
 * Turns broadcasts from the cloud connection into stored chat and system messages, in-app
 * broadcasts and a status-bar notification, using state kept on a NetworkService. A
 * "com.zentenia.uzuoo.MSG" broadcast carries a message and its ReceivePMType; after the user's
 * switches are checked, each type either forwards the message to the service, updates the message
 * tables through MessageDao, or picks the screen the notification opens. A talk message from a
 * sender with no stored group is held in the service's pendingTalks and an account lookup is
 * started. The later "com.zentenia.uzuoo.GET_HOUSE_OWNERS" broadcast creates that sender's group,
 * shows the deferred notification and hands the other waiting messages back to the service. The
 * flags ackReceived, suppressNotification, awaitingHouseOwners and muted carry decisions from the
 * type switch to the display step and between the two broadcasts.
 */
package com.zentenia.uzuoobus.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.storage.SettingsStore;
import com.zentenia.cloudservice.pojo.enums.ReceivePMType;
import com.zentenia.cloudservice.pojo.rpm.BaseRMsg;
import com.zentenia.cloudservice.pojo.rpm.OrderMessage;
import com.zentenia.cloudservice.pojo.rpm.SystemMessage;
import com.zentenia.cloudservice.pojo.rpm.TalkMsg;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.activity.ChatActivity;
import com.zentenia.uzuoobus.activity.HomePageActivity;
import com.zentenia.uzuoobus.activity.MyOrderActivity;
import com.zentenia.uzuoobus.activity.OrderDetailActivity;
import com.zentenia.uzuoobus.database.MessageDao;
import com.zentenia.uzuoobus.pojo.HouseOwners;
import com.zentenia.uzuoobus.pojo.Message;
import com.zentenia.uzuoobus.pojo.MsgGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state of its own: every flag, the notification being built and the queue of waiting
 * talk messages live on the service passed in, so the service and this receiver see the same
 * values.
 */
class MessageReceiver extends BroadcastReceiver {

    /**
     * Owner of the shared state; also posts the in-app broadcasts and gives the system
     * NotificationManager.
     */
    final NetworkService service;

    MessageReceiver(NetworkService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any action other than the two checked below is ignored.
        String action = intent.getAction();
        if (action.equals("com.zentenia.uzuoo.MSG")) {
            Bundle bundle = intent.getExtras();
            // Both extras are read without a null check, so a MSG broadcast must carry "baseRMsg"
            // and "receivePMType".
            BaseRMsg baseRMsg = (BaseRMsg) bundle.getSerializable("baseRMsg");
            ReceivePMType receivePMType = (ReceivePMType) bundle.getSerializable("receivePMType");
            // Skip order and notification messages the user has switched off
            if (!SettingsStore.getInstance(UzuooProApp.getAppContext()).getString("order_Message").equals("1") || (receivePMType != ReceivePMType.RMSG_NEW_ORDER && receivePMType != ReceivePMType.RMSG_HO_APPOINTMENT_ORDER)) {
                // A message goes on when the switch is not "1" or its type is outside the listed
                // group. For example, with "notyfi_Message" at "1", RMSG_SIGN_SUCCESS is dropped
                // with nothing stored or shown, while RMSG_TALK_MESSAGE still passes.
                if (!SettingsStore.getInstance(UzuooProApp.getAppContext()).getString("notyfi_Message").equals("1") ||
                        (receivePMType != ReceivePMType.RMSG_SUBMIT_CONSTRACT_REMIND && receivePMType != ReceivePMType.RMSG_SIGN_SUCCESS
                                && receivePMType != ReceivePMType.RMSG_HO_ALREADY_VERIFY
                                && receivePMType != ReceivePMType.RMSG_CONSTRUCTION_ITEM_REVIEW
                                && receivePMType != ReceivePMType.RMSG_HO_PAYMENT_FINAL_MONEY
                                && receivePMType != ReceivePMType.RMSG_HO_PAYMENT_CONSTRUCTION_ITEM_MONEY
                                && receivePMType != ReceivePMType.RMSG_AUTH_NOTIFY
                        )) {
                    // muted is only recomputed for talk messages; the display step ignores it for
                    // every other type, so its old value does no harm there.
                    if (receivePMType == ReceivePMType.RMSG_TALK_MESSAGE){
                        if (SettingsStore.getInstance().getString("private_Message").equals("1")){
                            service.muted = true;
                        }else {
                            service.muted = false;
                        }
                    }
                    // A new Notification is built for each message and kept on the service,
                    // replacing the previous one; the ticker starts as the message brief and some
                    // cases below replace it.
                    service.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                    service.notification = new Notification();
                    service.notification.icon = R.drawable.icon_avtar_60x60;
                    service.notification.tickerText = baseRMsg.getBrief();
                    service.notification.when = System.currentTimeMillis();

                    // Two-activity stack for the notification: the home page at the bottom and the
                    // target screen, chosen per type, on top.
                    Intent[] intents = new Intent[2];
                    // Clears the task and makes the home page its root, so leaving the target
                    // screen returns to the home page.
                    intents[0] = Intent.makeRestartActivityTask(
                            new ComponentName(UzuooProApp.getAppContext(), HomePageActivity.class));
                    switch (receivePMType) {
                        case RMSG_ACK:
                            // Confirms a sent message by its sequence number; ackReceived then
                            // makes the display step skip the notification once and reset the
                            // flag.
                            service.ackReceived = true;
                            bundle = new Bundle();
                            bundle.putString("sequence_no", String.valueOf(baseRMsg.getSequence_no()));
                            service.broadcastActionWithExtras("com.zentenia.uzuoo.SEND_MSG_SUCCEED", bundle);
                            break;
                        case RMSG_MARGIN_RECHARGE_OFFLINE_FIRST_NOT_PASS:
                            // Forwarded types get no content or tap action here; the shared
                            // display step after the switch still runs for them.
                            service.forwardNotification(baseRMsg);
                            break;
                        case RMSG_MARGIN_RECHARGE_OFFLINE_SECOND_NOT_PASS:
                            service.forwardNotification(baseRMsg);
                            break;
                        case RMSG_MARGIN_RECHARGE_OFFLINE_PASS:
                            service.forwardNotification(baseRMsg);
                            break;
                        case RMSG_SYSTEM_NOTIFACTION:
                            // A first tap action is set here, then replaced further down once the
                            // ticker text is final.
                            intents[1] = new Intent(UzuooProApp.getAppContext(), HomePageActivity.class);
                            PendingIntent pendingIntent =
                                    PendingIntent.getActivities(UzuooProApp.getAppContext(), 0, intents,
                                            PendingIntent.FLAG_UPDATE_CURRENT);
                            service.notification.setLatestEventInfo(UzuooProApp.getAppContext(), "uzuoo", service.notification.tickerText, pendingIntent);
                            // Precondition: a message of this type must be a SystemMessage, or the
                            // cast throws.
                            SystemMessage systemMessage = (SystemMessage) baseRMsg;

                            service.notification.tickerText = systemMessage.getMessage();
                            MessageDao systemMessageDao = new MessageDao();
                            // All system messages share one group and one message row under the
                            // fixed id "system_msg".
                            MsgGroup group = systemMessageDao.findGroup("system_msg");
                            Message message = null;
                            if (group == null) {
                                MsgGroup newGroup = new MsgGroup();
                                newGroup.setId("system_msg");
                                newGroup.setName("系统消息");
                                newGroup.setAvatar("");
                                newGroup.setMessage(systemMessage.getMessage());
                                // Only the message that creates the group gets the prefixed
                                // ticker; later ones keep the plain text set above.
                                service.notification.tickerText = "系统消息：" + systemMessage.getMessage();

                                // The new group starts with one unread message; each later system
                                // message adds one through updateGroupCount.
                                newGroup.setNewmsgcount(1);
                                newGroup.setTimestamp(systemMessage.getTimestamp() + "");
                                systemMessageDao.insertGroup(newGroup);

                                // The message row is looked up separately from the group, so it is
                                // inserted or updated whether or not the group already existed.
                                message = systemMessageDao.findMessage("system_msg");
                                if (message == null) {
                                    message = new Message();
                                    message.setId("system_msg");
                                    message.setMessage(systemMessage.getMessage());
                                    message.setTimestamp(systemMessage.getTimestamp() + "");
                                    systemMessageDao.insertMessage(message, true);
                                } else {
                                    systemMessageDao.updateMessage(message, systemMessage.getMessage(), systemMessage.getTimestamp() + "", true);
                                }
                            } else {
                                group.setMessage(systemMessage.getMessage());
                                group.setTimestamp(systemMessage.getTimestamp() + "");
                                systemMessageDao.updateGroupCount(group, group.getNewmsgcount() + 1);

                                message = systemMessageDao.findMessage("system_msg");
                                if (message == null) {
                                    message = new Message();
                                    message.setId("system_msg");
                                    message.setMessage(systemMessage.getMessage());
                                    message.setTimestamp(systemMessage.getTimestamp() + "");
                                    systemMessageDao.insertMessage(message, true);
                                } else {
                                    systemMessageDao.updateMessage(message, systemMessage.getMessage(), systemMessage.getTimestamp() + "", true);
                                }
                            }


                            // Re-packs the system message as a TalkMsg from "system_msg" so the
                            // chat broadcast and ChatActivity handle it like an ordinary chat.
                            TalkMsg talkMsg = new TalkMsg();
                            talkMsg.setTalkFrom("system_msg");
                            talkMsg.setTalkMessage(systemMessage.getMessage());
                            talkMsg.setTalkTimestamp(systemMessage.getTimestamp());
                            talkMsg.setSequence_no(systemMessage.getSequence_no());
                            talkMsg.setBrief(systemMessage.getBrief());
                            talkMsg.setType(systemMessage.getType());

                            bundle = new Bundle();
                            bundle.putSerializable("talkingMsg", talkMsg);
                            service.broadcastActionWithExtras("com.zentenia.uzuoo.NEW_MESSAGE_CHAT", bundle);

                            Intent intentH = new Intent(UzuooProApp.getAppContext(), ChatActivity.class);
                            intentH.putExtra("talkMsg", talkMsg);
                            intents[1] = intentH;
                            // Request code 0 with FLAG_UPDATE_CURRENT makes a matching existing
                            // PendingIntent take the new extras, so the single notification opens
                            // the latest message.
                            PendingIntent pendingIntentH =
                                    PendingIntent.getActivities(UzuooProApp.getAppContext(), 0, intents,
                                            PendingIntent.FLAG_UPDATE_CURRENT);
                            // Replaces the earlier tap action and passes the ticker as it stands
                            // now as the content text.
                            service.notification.setLatestEventInfo(UzuooProApp.getAppContext(), "uzuoo", service.notification.tickerText, pendingIntentH);
                            break;
                        case RMSG_RECHARGE_REMIND:
                            service.forwardNotification(baseRMsg);
                            break;
                        case RMSG_CASE_STATUS:
                            service.forwardNotification(baseRMsg);
                            break;
                        case RMSG_HO_APPOINTMENT_ORDER:
                            // Persists a marker for the home page as well as broadcasting, so the
                            // new order is still flagged if no screen is listening now.
                            SettingsStore.getInstance().putString("newOrderMsgHomepage", "1");
                            service.broadcastAction("com.zentenia.uzuoo.NEW_ORDER_COME");
                            intents[1] = new Intent(UzuooProApp.getAppContext(), MyOrderActivity.class);
                            PendingIntent pendingIntentO =
                                    PendingIntent.getActivities(UzuooProApp.getAppContext(), 0, intents,
                                            PendingIntent.FLAG_UPDATE_CURRENT);
                            service.notification.setLatestEventInfo(UzuooProApp.getAppContext(), "uzuoo", service.notification.tickerText, pendingIntentO);
                            break;
                        case RMSG_SUBMIT_CONSTRACT_REMIND:
                            // Precondition: this type must arrive as an OrderMessage; its order id
                            // opens the matching detail screen.
                            OrderMessage orderMessageSubmit = (OrderMessage) baseRMsg;
                            Intent intentSubmit = new Intent(UzuooProApp.getAppContext(), OrderDetailActivity.class);
                            intentSubmit.putExtra("orderId", orderMessageSubmit.getOrder_id());
                            intents[1] = intentSubmit;
                            PendingIntent pendingIntentSubmit =
                                    PendingIntent.getActivities(UzuooProApp.getAppContext(), 0, intents,
                                            PendingIntent.FLAG_UPDATE_CURRENT);
                            service.notification.setLatestEventInfo(UzuooProApp.getAppContext(), "uzuoo", service.notification.tickerText, pendingIntentSubmit);
                            break;
                        case RMSG_SIGN_SUCCESS:
                            // Same handling as the contract reminder: tapping opens the order's
                            // detail screen.
                            OrderMessage orderMessage = (OrderMessage) baseRMsg;
                            Intent intentS = new Intent(UzuooProApp.getAppContext(), OrderDetailActivity.class);
                            intentS.putExtra("orderId", orderMessage.getOrder_id());
                            intents[1] = intentS;
                            PendingIntent pendingIntentS =
                                    PendingIntent.getActivities(UzuooProApp.getAppContext(), 0, intents,
                                            PendingIntent.FLAG_UPDATE_CURRENT);
                            service.notification.setLatestEventInfo(UzuooProApp.getAppContext(), "uzuoo", service.notification.tickerText, pendingIntentS);
                            break;
                        case RMSG_AUTH_NOTIFY:
                            service.forwardNotification(baseRMsg);
                            break;
                        case RMSG_TALK_MESSAGE:
                            // The latest talk message is kept on the service; one from an unknown
                            // sender also waits in pendingTalks for the GET_HOUSE_OWNERS branch.
                            service.talkMsg = (TalkMsg) baseRMsg;
                            service.notification.tickerText = service.talkMsg.getTalkMessage();
                            MessageDao talkMessageDao = new MessageDao();
                            // Chat groups are keyed by the sender id, so a null here means no
                            // conversation with this sender is stored yet.
                            MsgGroup talkGroup = talkMessageDao.findGroup(service.talkMsg.getTalkFrom());
                            Message talkHistory = null;
                            if (talkGroup == null) {
                                // Unknown sender: fetch the account info, the chat is finished on GET_HOUSE_OWNERS
                                service.awaitingHouseOwners = true;
                                service.pendingTalks.add(service.talkMsg);
                                service.suppressNotification = true;
                                // One lookup at a time: a message that comes meanwhile waits for it.
                                if (service.pendingTalks.size() == 1) {
                                    CloudServiceClient.getInstance().getHouseOwnerAccountInfo(service.talkMsg.getTalkFrom());
                                }
                                // Leaves the switch with no tap action set; suppressNotification
                                // makes the display step skip this message and reset the flag.
                                break;
                            } else {
                                talkGroup.setMessage(service.talkMsg.getTalkMessage());
                                talkGroup.setTimestamp(service.talkMsg.getTalkTimestamp() + "");
                                // Known sender: latest text and time go on the group and its
                                // unread count goes up by one, e.g. 3 becomes 4.
                                talkMessageDao.updateGroupCount(talkGroup, talkGroup.getNewmsgcount() + 1);

                                talkHistory = talkMessageDao.findMessage(service.talkMsg.getTalkFrom());
                                // The message row is keyed by the group id, which equals the
                                // sender id, so each sender has a single row holding the latest
                                // text.
                                if (talkHistory == null) {
                                    talkHistory = new Message();
                                    talkHistory.setId(talkGroup.getId());
                                    talkHistory.setMessage(service.talkMsg.getTalkMessage());
                                    talkHistory.setTimestamp(service.talkMsg.getTalkTimestamp() + "");
                                    talkMessageDao.insertMessage(talkHistory, true);
                                } else {
                                    talkMessageDao.updateMessage(talkHistory, service.talkMsg.getTalkMessage(), service.talkMsg.getTalkTimestamp() + "", true);
                                }
                            }

                            bundle = new Bundle();
                            bundle.putSerializable("talkingMsg", service.talkMsg);
                            // Lets an open chat screen show the message at once, before the user
                            // taps the notification.
                            service.broadcastActionWithExtras("com.zentenia.uzuoo.NEW_MESSAGE_CHAT", bundle);

                            Intent intentC = new Intent(UzuooProApp.getAppContext(), ChatActivity.class);
                            intentC.putExtra("talkMsg", service.talkMsg);
                            intents[1] = intentC;
                            PendingIntent pendingIntentC =
                                    PendingIntent.getActivities(UzuooProApp.getAppContext(), 0, intents,
                                            PendingIntent.FLAG_UPDATE_CURRENT);
                            service.notification.setLatestEventInfo(UzuooProApp.getAppContext(), "uzuoo", service.notification.tickerText, pendingIntentC);
                            break;
                        default:
                            // Covers every type without its own case, RMSG_NEW_ORDER included.
                            service.forwardNotification(baseRMsg);
                            break;
                    }

                    // The three checks run in order and each skip is one-shot: the flag that
                    // caused it is cleared so the next message is judged fresh.
                    if (!service.ackReceived) {
                        if (!service.suppressNotification) {
                            // This app-wide switch and, for a talk message, the muted flag both
                            // have to be off for anything to show.
                            if (!UzuooProApp.notificationsSuppressed) {
                                // The muted flag only stops talk messages; every other type gets
                                // past this test.
                                if (!service.muted || receivePMType != ReceivePMType.RMSG_TALK_MESSAGE) {
                                    service.notification.defaults = Notification.DEFAULT_SOUND;
                                    service.notification.flags = Notification.FLAG_AUTO_CANCEL;
                                    // Id 1 is shared by every message, so a new notification
                                    // replaces the one still showing.
                                    service.notificationManager.notify(1, service.notification);
                                }
                            }
                        } else {
                            service.suppressNotification = false;
                        }
                    } else {
                        service.ackReceived = false;
                    }
                }
            }
        } else if (action.equals("com.zentenia.uzuoo.GET_HOUSE_OWNERS")) {
            // A GET_HOUSE_OWNERS broadcast is ignored unless a talk-message lookup was started.
            if (service.awaitingHouseOwners) {
                // The answer is for the oldest waiting talk message.
                service.talkMsg = service.pendingTalks.remove(0);
                service.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                service.notification = new Notification();
                service.notification.icon = R.drawable.icon_avtar_60x60;
                Intent[] intents = new Intent[2];
                intents[0] = Intent.makeRestartActivityTask(
                        new ComponentName(UzuooProApp.getAppContext(), HomePageActivity.class));
                service.notification.when = System.currentTimeMillis();

                // The account info arrives as a HouseOwners extra; its name and avatar become the
                // new group's display data.
                HouseOwners ho = (HouseOwners) intent.getExtras().getSerializable("houseOwners");
                // When the account info is missing, the message already taken from the queue is
                // neither stored nor shown.
                if (ho != null && service.talkMsg != null) {
                    MsgGroup group = new MsgGroup();
                    group.setId(service.talkMsg.getTalkFrom());
                    group.setName(ho.getUser_name());
                    group.setAvatar(ho.getAvatar());
                    group.setMessage(service.talkMsg.getTalkMessage());
                    service.notification.tickerText = ho.getUser_name() + "：" + service.talkMsg.getTalkMessage();
                    // The new group starts with one unread message, the one that started the
                    // lookup.
                    group.setNewmsgcount(1);
                    group.setTimestamp(service.talkMsg.getTalkTimestamp() + "");
                    // Uses the service's own MessageDao, where the MSG branch creates one per
                    // message.
                    service.messageDao.insertGroup(group);

                    Message message = service.messageDao.findMessage(service.talkMsg.getTalkFrom());
                    if (message == null) {
                        message = new Message();
                        message.setId(service.talkMsg.getTalkFrom());
                        message.setMessage(service.talkMsg.getTalkMessage());
                        message.setTimestamp(service.talkMsg.getTalkTimestamp() + "");
                        service.messageDao.insertMessage(message, true);
                    } else {
                        service.messageDao.updateMessage(message, service.talkMsg.getTalkMessage(), service.talkMsg.getTalkTimestamp() + "", true);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("talkingMsg", service.talkMsg);
                    service.broadcastActionWithExtras("com.zentenia.uzuoo.NEW_MESSAGE_CHAT", bundle);

                    Intent chatIntent = new Intent(UzuooProApp.getAppContext(), ChatActivity.class);
                    chatIntent.putExtra("talkMsg", service.talkMsg);
                    intents[1] = chatIntent;
                    PendingIntent pendingIntent =
                            PendingIntent.getActivities(UzuooProApp.getAppContext(), 0, intents,
                                    PendingIntent.FLAG_UPDATE_CURRENT);

                    // Only the muted flag from the last talk message gates this notification, and
                    // the tap action is set only when it is shown.
                    if (!service.muted) {
                        service.notification.setLatestEventInfo(UzuooProApp.getAppContext(), "uzuoo", service.notification.tickerText, pendingIntent);
                        service.notification.defaults = Notification.DEFAULT_SOUND;
                        service.notification.flags = Notification.FLAG_AUTO_CANCEL;
                        service.notificationManager.notify(1, service.notification);
                    }
                }
                // Cleared before the waiting messages are handled again, so one of them can start
                // a fresh lookup.
                service.awaitingHouseOwners = false;
                // The messages that waited meanwhile are handled again, as their senders may be
                // known now.
                List<TalkMsg> waiting = new ArrayList<>(service.pendingTalks);
                service.pendingTalks.clear();
                for (TalkMsg waitingTalk : waiting) {
                    // Each waiting message goes back to the service as a talk message, in the
                    // order it arrived.
                    service.onMessage(waitingTalk, ReceivePMType.RMSG_TALK_MESSAGE);
                }
            }
        }
    }
}
