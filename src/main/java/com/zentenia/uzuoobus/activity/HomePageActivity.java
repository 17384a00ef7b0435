/*
 * Builds the merchant's home page: each entry view gets a listener that opens its screen, the
 * worker-type entry starts a role picker whose result is posted to the server, and a local
 * broadcast receiver listens for new orders while the activity lives. The new-order mark follows a
 * flag in SettingsStore, read on every resume and cleared by HomeOrderClickListener. A pushed
 * message passed in the start intent is shown once in a dialog from onCreate. The receiver is
 * registered in onCreate and unregistered in onDestroy, so the two must stay paired.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.cloudservice.pojo.rpm.BaseRMsg;
import com.zentenia.cloudservice.storage.SettingsStore;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.WorksRoles;
import com.zentenia.uzuoobus.pojo.WorksRolesCrafts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home page after login: one entry per screen. A forwarded notification opens it with the
 * pushed message ("message"), which shows in MessageDialogHelper's dialog.
 */
public class HomePageActivity extends BaseActivity {

    /**
     * Package-visible so HomeOrderClickListener can hide it on click.
     */
    TextView newOrderMark;
    /**
     * Starts with its layout text and shows the picked role's name after onActivityResult.
     */
    private TextView workerTypeView;
    private NewOrderReceiver newOrderReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_homepage);
        this.newOrderMark = (TextView) findViewById(R.id.act_pro_homepage_order_new);
        this.workerTypeView = (TextView) findViewById(R.id.act_pro_homepage_workertype);
        findViewById(R.id.act_pro_homepage_message).setOnClickListener(new HomeEntryClickListener(this, MessageActivity.class));
        findViewById(R.id.act_pro_homepage_order).setOnClickListener(new HomeOrderClickListener(this));
        findViewById(R.id.act_pro_homepage_merchandise).setOnClickListener(new HomeEntryClickListener(this, MyMerchandiesActivity.class));
        findViewById(R.id.act_pro_homepage_case).setOnClickListener(new HomeEntryClickListener(this, MyDecorationCase.class));
        findViewById(R.id.act_pro_homepage_account).setOnClickListener(new HomeEntryClickListener(this, MyAccountActivity.class));
        findViewById(R.id.act_pro_homepage_review).setOnClickListener(new HomeEntryClickListener(this, MyReviewActivity.class));
        findViewById(R.id.act_pro_homepage_selfinfo).setOnClickListener(new HomeEntryClickListener(this, SelfInfoActivity.class));
        this.workerTypeView.setOnClickListener(new HomeWorkerTypeClickListener(this));
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app reach it;
        // the same instance must be passed when unregistering.
        this.newOrderReceiver = new NewOrderReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.newOrderReceiver,
                new IntentFilter("com.zentenia.uzuoo.NEW_ORDER_COME"));
        // Absent when the page is opened normally, and then no dialog appears.
        BaseRMsg message = (BaseRMsg) getIntent().getSerializableExtra("message");
        if (message != null) {
            new MessageDialogHelper(this, message);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MessageReceiver sets the flag when a new appointment order comes; opening the orders clears it.
        boolean newOrder = "1".equals(SettingsStore.getInstance(this).getString("newOrderMsgHomepage"));
        this.newOrderMark.setVisibility(newOrder ? View.VISIBLE : View.GONE);
    }

    /**
     * The role picked in ChooseWorkerTypeActivity (from=2) shows on its entry and is saved as the
     * merchant's role with its crafts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one HomeWorkerTypeClickListener uses; a cancelled pick or a
        // missing intent leaves the label and the server untouched.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            WorksRoles role = (WorksRoles) data.getSerializableExtra("workertype");
            this.workerTypeView.setText("选择工种：" + role.getName());
            // Only craft ids are sent. For a role with crafts 4 and 7 the body becomes
            // {"roles":[{"role_id":<role id>,"crafts":[4,7]}]}.
            JSONArray crafts = new JSONArray();
            for (WorksRolesCrafts craft : role.getCrafts()) {
                crafts.put(craft.getId());
            }
            try {
                JSONObject job = new JSONObject().put("role_id", role.getId()).put("crafts", crafts);
                // The operation is started with the app before the post is sent.
                UzuooProApp.startOperation(this, OperateType.POST_MERCHANTS_ROLES, "");
                CloudServiceClient.getInstance().postMerchantRole(new JSONObject().put("roles", new JSONArray().put(job)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The superclass call runs for every result, including the ones this page ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onDestroy() {
        // Unregistering here stops the receiver from reaching the views of a destroyed page.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.newOrderReceiver);
        super.onDestroy();
    }
}
