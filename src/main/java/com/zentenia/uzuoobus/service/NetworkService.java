/*
 * Acts as the single ResponseCallback of CloudServiceClient, set in onCreate, so the outcome of
 * every request lands here. onResponse first marks the operation finished, then switches on its
 * OperateType. It parses the JSON text with Gson into the matching pojo, stores it in a
 * UzuooProApp static or puts it in a Bundle, and sends a local broadcast whose action the waiting
 * screen filters on. Some answers start a new request instead, such as LOGIN fetching the account
 * and the roles. onError reports the failure in a toast, and onMessage forwards pushed messages as
 * the MSG broadcast to MessageReceiver, which the service registers for that action and the
 * house-owner action.
 */
package com.zentenia.uzuoobus.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.callback.ResponseCallback;
import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.cloudservice.pojo.enums.ReceivePMType;
import com.zentenia.cloudservice.pojo.rpm.BaseRMsg;
import com.zentenia.cloudservice.pojo.rpm.TalkMsg;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.activity.HomePageActivity;
import com.zentenia.uzuoobus.database.MessageDao;
import com.zentenia.uzuoobus.pojo.HouseOwners;
import com.zentenia.uzuoobus.pojo.DecorationCases;
import com.zentenia.uzuoobus.pojo.Merchandise;
import com.zentenia.uzuoobus.pojo.Merchandises;
import com.zentenia.uzuoobus.pojo.Province;
import com.zentenia.uzuoobus.pojo.UserInfo;
import com.zentenia.uzuoobus.pojo.WorksRoles;
import com.zentenia.uzuoobus.pojo.WorksRolesCrafts;
import com.zentenia.uzuoobus.pojo.CapitalAccount;
import com.zentenia.uzuoobus.pojo.CapitalAccountDetail;
import com.zentenia.uzuoobus.pojo.CapitalBalanceDetail;
import com.zentenia.uzuoobus.pojo.BuildingLogs;
import com.zentenia.uzuoobus.pojo.ChangeItems;
import com.zentenia.uzuoobus.pojo.ContractItems;
import com.zentenia.uzuoobus.pojo.LogContent;
import com.zentenia.uzuoobus.pojo.Review;
import com.zentenia.uzuoobus.pojo.Order;
import com.zentenia.uzuoobus.pojo.OrderDetail;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes every answer of the cloud client, maps it onto the pojos, fills the UzuooProApp statics and
 * sends the com.zentenia.uzuoo.* action that the screens' receivers wait for.
 */
public class NetworkService extends Service implements ResponseCallback {

    /**
     * Every broadcast action starts with this prefix. Receivers elsewhere match the full literal
     * string, so changing it means changing them too.
     */
    static final String ACTION_PREFIX = "com.zentenia.uzuoo.";

    NotificationManager notificationManager;
    Notification notification;
    boolean muted;
    boolean ackReceived;
    boolean suppressNotification;
    boolean awaitingHouseOwners;
    TalkMsg talkMsg;
    /** Talk messages from senders not stored yet, oldest first; the first one's owner is being fetched. */
    final List<TalkMsg> pendingTalks = new ArrayList<>();
    MessageDao messageDao;

    /**
     * One Gson instance serves all parsing; Gson instances can be reused and shared across
     * threads.
     */
    private final Gson gson = new Gson();
    private MessageReceiver messageReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        messageDao = new MessageDao();
        CloudServiceClient.getInstance().setCallback(this);
        messageReceiver = new MessageReceiver(this);
        // The receiver hears pushed messages and house-owner answers, both of which this same
        // service sends.
        IntentFilter filter = new IntentFilter(ACTION_PREFIX + "MSG");
        filter.addAction(ACTION_PREFIX + "GET_HOUSE_OWNERS");
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);
        // This runs last, so any answer it triggers finds the callback and the receiver already in
        // place.
        CloudServiceClient.getInstance().reauthenticate();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate so the receiver does not outlive the service.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses binding.
        return null;
    }

    @Override
    public void onResponse(String response, OperateType operate) {
        // This runs before any branch, so the operation counts as finished even if parsing below
        // throws.
        UzuooProApp.finishOperation(operate);
        // A fresh Bundle for each call; branches that need no extras send a bare intent instead.
        Bundle extras = new Bundle();
        switch (operate) {
            // ---- app core and login ----
            case LOGIN:
                // The home page's screens read the account, so LOGIN_SUCCESS waits for it.
                CloudServiceClient.getInstance().getCurrentMerchantAccountInfo();
                // Requested right after the account; the two answers are handled separately, in
                // whatever order they arrive.
                CloudServiceClient.getInstance().getMerchantRoles();
                break;
            case GET_MERCHANTS_ACCOUNT_INFO:
                // The shared account is replaced before LOGIN_SUCCESS is sent, so receivers of
                // that action can read it.
                UzuooProApp.userInfo = parse(response, UserInfo.class);
                broadcastAction(ACTION_PREFIX + "LOGIN_SUCCESS");
                break;
            case PHONE_VERIFICATION_TOKENS:
                broadcastAction(ACTION_PREFIX + "GET_VERIFICATION");
                break;
            case GET_MERCHANTS_ROLES:
                // The list is replaced as a whole, then each role's crafts are indexed by id so a
                // craft name can be looked up from its id alone.
                UzuooProApp.worksRoles = parse(response, new TypeToken<ArrayList<WorksRoles>>(){}.getType());
                for (WorksRoles role : UzuooProApp.worksRoles) {
                    // A role whose crafts are null counts as having none. craftNameMap is not
                    // cleared here, so ids from an earlier fetch stay in it.
                    for (WorksRolesCrafts craft : role.getCrafts() == null ? new ArrayList<WorksRolesCrafts>() : role.getCrafts()) {
                        UzuooProApp.craftNameMap.put(craft.getId(), craft.getName());
                    }
                }
                // Receivers get the list both in this extra and in UzuooProApp.worksRoles;
                // WorkerRolesReceiver reads the static.
                extras.putSerializable("worksRoles", UzuooProApp.worksRoles);
                broadcastActionWithExtras(ACTION_PREFIX + "GET_WORKER_ROLES", extras);
                break;
            case UPLOAD_TOKEN:
                // The token is stored with no broadcast; the answer must hold an upload_token
                // string.
                UzuooProApp.uploadToken = ((JsonObject) parse(response, JsonObject.class)).get("upload_token").getAsString();
                break;

            // ---- messages ----
            case GET_HOUSEOWNERS_ACCOUNT_INFO:
                // Sent to MessageReceiver, which this service itself registered for this action.
                extras.putSerializable("houseOwners", (HouseOwners) parse(response, HouseOwners.class));
                broadcastActionWithExtras(ACTION_PREFIX + "GET_HOUSE_OWNERS", extras);
                break;

            // ---- profile and pickers ----
            case POST_MERCHANTS_SHOPNAME:
                broadcastAction(ACTION_PREFIX + "POST_MERCHANT_SHOP_NAME");
                break;
            case POST_MERCHANTS_CONTACT:
                broadcastAction(ACTION_PREFIX + "POST_MERCHANT_SHOP_CONTACT");
                break;
            case POST_MERCHANTS_ROLES:
                // userInfo follows the saved roles: the account is fetched again, as after login.
                CloudServiceClient.getInstance().getCurrentMerchantAccountInfo();
                // The roles screen hears of success at once, before the refreshed account arrives.
                broadcastAction(ACTION_PREFIX + "POST_WORKERS_CRAFTS");
                break;
            case GET_COUNTRY_ADMINISTRATIVEDIVISION:
                // Only the static carries the data; the broadcast has no extras.
                UzuooProApp.provinces = parse(response, new TypeToken<ArrayList<Province>>(){}.getType());
                broadcastAction(ACTION_PREFIX + "GET_ADMINISTRATIVE_DIVISION");
                break;

            // ---- account ----
            case GET_CAPITALACCOUNT:
                // Detail and list answers are sent as Serializable extras instead of being stored;
                // the key names here are what receivers must read.
                extras.putSerializable("capitalAccount", (CapitalAccount) parse(response, CapitalAccount.class));
                broadcastActionWithExtras(ACTION_PREFIX + "GET_CAPITAL_ACCOUNT", extras);
                break;
            case GET_CAPITALACCOUNT_DETAILS:
                // The cast only names the type for putSerializable; Gson has already built an
                // ArrayList from the TypeToken.
                extras.putSerializable("capitalBalanceDetailList", (ArrayList<CapitalBalanceDetail>) parse(response, new TypeToken<ArrayList<CapitalBalanceDetail>>(){}.getType()));
                broadcastActionWithExtras(ACTION_PREFIX + "GET_CAPITAL_ACCOUNT_DETAIL", extras);
                break;
            case GET_CAPITALACCOUNT_MARGINS_DETAILS:
                extras.putSerializable("capitalAccountDetailList", (ArrayList<CapitalAccountDetail>) parse(response, new TypeToken<ArrayList<CapitalAccountDetail>>(){}.getType()));
                broadcastActionWithExtras(ACTION_PREFIX + "GET_CAPITAL_MARGIN_ACCOUNT_DETAIL", extras);
                break;
            case POST_PAYMENT_ORDERS:
                broadcastAction(ACTION_PREFIX + "POST_PAYMENT_ORDERS");
                break;

            // ---- merchandise ----
            case GET_MERCHANTS_MERCHANDISE:
                extras.putSerializable("merchandises", (Merchandises) parse(response, Merchandises.class));
                broadcastActionWithExtras(ACTION_PREFIX + "GET_MERCHANDISE_INFO", extras);
                break;
            case GET_MERCHANDISES_BY_ID:
                extras.putSerializable("merchandise", (Merchandise) parse(response, Merchandise.class));
                broadcastActionWithExtras(ACTION_PREFIX + "GET_MERCHANDISE_CASE_DETAIL", extras);
                break;
            case DELETE_MERCHANDISES_BY_ID:
                broadcastAction(ACTION_PREFIX + "DELETE_MERCHANDISE_CASE_DETAIL");
                break;
            case POST_MERCHANTS_MERCHANDISE:
                broadcastAction(ACTION_PREFIX + "POST_MERCHANDISE_INFO");
                break;

            // ---- decoration cases ----
            case GET_MERCHANTS_DECORATION_CASES:
                extras.putSerializable("decorationCases", (ArrayList<DecorationCases>) parse(response, new TypeToken<ArrayList<DecorationCases>>(){}.getType()));
                broadcastActionWithExtras(ACTION_PREFIX + "GET_MYDECORATION_CASES", extras);
                break;
            case GET_MERCHANTS_DECORATION_CASES_BY_ID:
                extras.putSerializable("decorationCase", (DecorationCases) parse(response, DecorationCases.class));
                broadcastActionWithExtras(ACTION_PREFIX + "GET_MYDECORATION_CASE_DETAIL", extras);
                break;
            case DELETE_MERCHANTS_DECORATIONCASE_BY_CASEID:
                // Action names do not always match the operation, e.g.
                // DELETE_MERCHANTS_DECORATIONCASE_BY_CASEID sends DELETE_WORKER_DECORATIONCASE,
                // and receivers must filter on the name that is sent.
                broadcastAction(ACTION_PREFIX + "DELETE_WORKER_DECORATIONCASE");
                break;
            case POST_MERCHANTS_DECORATION_CASES:
                broadcastAction(ACTION_PREFIX + "POST_WORKERS_DECORATION_CASE");
                break;

            // ---- orders and reviews ----
            case GET_MERCHANTS_ORDERS:
                extras.putSerializable("orders", (ArrayList<Order>) parse(response, new TypeToken<ArrayList<Order>>(){}.getType()));
                broadcastActionWithExtras(ACTION_PREFIX + "GET_WORKERS_ORDERS", extras);
                break;
            case GET_ORDER_DETAIL:
                extras.putSerializable("orderDetail", (OrderDetail) parse(response, OrderDetail.class));
                broadcastActionWithExtras(ACTION_PREFIX + "GET_ORDER_DETAIL", extras);
                break;
            case POST_ORDERS_CANDIDATES:
                broadcastAction(ACTION_PREFIX + "POST_CANDIDATES_SUCCESS");
                break;
            case POST_FEEDBACKS:
                broadcastAction(ACTION_PREFIX + "POST_FEEDBACKS");
                break;
            case GET_REVIEWS:
                extras.putSerializable("reviewList", (ArrayList<Review>) parse(response, new TypeToken<ArrayList<Review>>(){}.getType()));
                broadcastActionWithExtras(ACTION_PREFIX + "GET_MY_REVIEWS", extras);
                break;
            case POST_CONTRACTS:
                broadcastAction(ACTION_PREFIX + "POST_CONTRACTS");
                break;
            case GET_CONTRACTS_AGREEMENTS:
                StringBuilder agreements = new StringBuilder();
                // The answer must be a JSON array of objects that each hold title and content
                // strings, or the getters throw.
                for (JsonElement agreement : (JsonArray) parse(response, JsonArray.class)) {
                    // Each agreement becomes its title, a newline, its content and a blank line.
                    // For example, two entries give "A\nx\n\nB\ny" after trim removes the last
                    // blank line.
                    agreements.append(agreement.getAsJsonObject().get("title").getAsString()).append('\n')
                            .append(agreement.getAsJsonObject().get("content").getAsString()).append("\n\n");
                }
                extras.putString("agreements", agreements.toString().trim());
                broadcastActionWithExtras(ACTION_PREFIX + "GET_CONTRACTS_AGREEMENTS", extras);
                break;

            // ---- construction process and logs ----
            case GET_CONTRACT_ITEMS:
                // The list is cleared and refilled in place rather than replaced, so code holding
                // this list object sees the new items.
                UzuooProApp.contractItems.clear();
                UzuooProApp.contractItems.addAll((List<ContractItems>) parse(response, new TypeToken<ArrayList<ContractItems>>(){}.getType()));
                // Sent without extras; receivers read UzuooProApp.contractItems.
                broadcastAction(ACTION_PREFIX + "GET_CONTRACT_ITEMS");
                break;
            case POST_CONTRACTS_ITEM_ACTIONS:
                broadcastAction(ACTION_PREFIX + "POST_CONTRACT_ITEM_ACTIONS");
                break;
            case GET_CONTRACTS_ITEM_CHANGES:
                // The same in-place refill as contractItems.
                UzuooProApp.changeItems.clear();
                UzuooProApp.changeItems.addAll((List<ChangeItems>) parse(response, new TypeToken<ArrayList<ChangeItems>>(){}.getType()));
                broadcastAction(ACTION_PREFIX + "GET_CONTRACT_CHANGE_ITEM_LIST");
                break;
            case POST_CONTRACTS_ITEM_CHANGES:
                broadcastAction(ACTION_PREFIX + "POST_CONTRACT_ITEM_CHANGES");
                break;
            case GET_CONTRACTS_ALL_BUILDINGLOGS:
                UzuooProApp.buildingLogs.clear();
                UzuooProApp.buildingLogs.addAll((List<BuildingLogs>) parse(response, new TypeToken<ArrayList<BuildingLogs>>(){}.getType()));
                // A copy is sent so the extra does not share the static list that the next answer
                // clears.
                extras.putSerializable("buildingLogsList", new ArrayList<BuildingLogs>(UzuooProApp.buildingLogs));
                broadcastActionWithExtras(ACTION_PREFIX + "GET_ALL_BUILDING_LOGS", extras);
                break;
            case GET_CONTRACTS_ITEM_BUILDINGLOG_BY_ID:
                extras.putSerializable("logContent", (LogContent) parse(response, LogContent.class));
                broadcastActionWithExtras(ACTION_PREFIX + "GET_LOG_CONTENT", extras);
                break;
            case POST_CONTRACTS_ITEM_BUILDINGLOGS:
                broadcastAction(ACTION_PREFIX + "POST_CONTRACT_ITEM_BUILDINGLOGS");
                break;
            case GET_REVIEW_BY_ID:
                extras.putSerializable("review", (Review) parse(response, Review.class));
                broadcastActionWithExtras(ACTION_PREFIX + "GET_REVIEW_BY_ID", extras);
                break;

            // Operations with no case here still count as finished through the call at the top,
            // but no screen is told.
            default:
                break;
        }
    }

    @Override
    public void onError(OperateType operate, int code, String message) {
        // Failures also mark the operation finished, as onResponse does.
        UzuooProApp.finishOperation(operate);
        // A code the client does not know comes with no message: the code is shown instead.
        Toast.makeText(this, message.isEmpty() ? "请求失败（" + code + "）" : message, Toast.LENGTH_SHORT).show();
        // MessageReceiver waits for the owner of an unknown sender; an empty answer ends the wait.
        if (operate == OperateType.GET_HOUSEOWNERS_ACCOUNT_INFO) {
            // Only this operation gets a failure broadcast; every other error shows only the
            // toast.
            broadcastActionWithExtras(ACTION_PREFIX + "GET_HOUSE_OWNERS", new Bundle());
        }
    }

    @Override
    public void onMessage(BaseRMsg msg, ReceivePMType type) {
        // The message and its type travel as Serializable extras under baseRMsg and receivePMType
        // to MessageReceiver.
        Bundle extras = new Bundle();
        extras.putSerializable("baseRMsg", msg);
        extras.putSerializable("receivePMType", type);
        broadcastActionWithExtras(ACTION_PREFIX + "MSG", extras);
    }

    void broadcastAction(String action) {
        // Local broadcasts stay inside the app's process and reach only receivers registered with
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action));
    }

    void broadcastActionWithExtras(String action, Bundle extras) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action).putExtras(extras));
    }

    /** Notifies with the message; opening it shows the message's dialog on the home page. */
    void forwardNotification(BaseRMsg msg) {
        // makeRestartActivityTask clears the task and starts HomePageActivity as its root,
        // carrying the message as an extra.
        Intent[] intents = {Intent.makeRestartActivityTask(new ComponentName(this, HomePageActivity.class))
                .putExtra("message", msg)};
        // FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent and swaps in the newest
        // extras, so an older notification opens the latest message.
        PendingIntent pendingIntent = PendingIntent.getActivities(this, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT);
        // The notification's own tickerText becomes the body, so notification must already exist
        // when this is called.
        notification.setLatestEventInfo(this, "uzuoo", notification.tickerText, pendingIntent);
    }

    /** The answer mapped onto a pojo type (a class or a TypeToken's type). */
    private <T> T parse(String response, Type type) {
        // Gson gives null for a null or empty response. T is inferred at the call site without a
        // check, so a wrong type shows up as a ClassCastException where the result is used.
        return gson.fromJson(response, type);
    }
}
