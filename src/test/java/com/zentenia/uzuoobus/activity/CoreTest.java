/*
 * Robolectric tests that run the app against a stub CloudServer seeded with DATA, covering launch,
 * SMS code, login, the home page's buttons and forwarded pushes. Each test builds a fresh server
 * through TestSupport.server, then either starts the manifest launcher through launch or signs in
 * through TestSupport.login and builds HomePageActivity itself. push delivers a message and
 * returns only after the app's SMSG_ACK for that sequence number appears in the server's socket
 * log. notification and notificationIntents then read back what that message posted. Login results
 * are checked on static app state such as UzuooProApp.userInfo and UzuooProApp.craftNameMap.
 */
package com.zentenia.uzuoobus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zentenia.cloudservice.storage.SettingsStore;
import com.zentenia.stub.CloudServer;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.TestSupport;
import com.zentenia.uzuoobus.UzuooProApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Start, SMS code, login, home page, forwarded pushes. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    /**
     * The same number is stored on merchant m1 in DATA and typed into the login screen, and
     * server.smsCode looks up the issued code by it.
     */
    static final String PHONE = "13800000000";
    /**
     * Maps server paths to JSON bodies: m1's record with verified 2, which login copies into
     * userInfo, and a roles list whose craft c1 login later puts into UzuooProApp.craftNameMap.
     */
    static final String DATA = """
            {"/merchants/m1": {"accountId": "m1", "name": "木子装饰", "phone": "13800000000", "verified": 2},
             "/merchants/roles": [{"id": "r1", "name": "装修公司", "crafts": [{"id": "c1", "name": "水电"}]}]}""";

    /** The launcher, as Android finds it in the manifest. */
    static LoginVerifyActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launch intent, so the test follows the manifest rather
        // than naming the activity itself.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails here, before any view is touched, if the manifest's launcher is not
        // LoginVerifyActivity.
        assertEquals(LoginVerifyActivity.class.getName(), intent.getComponent().getClassName());
        // setup() carries the activity through create, start and resume, so its views are shown
        // and clickable when it is returned.
        return Robolectric.buildActivity(LoginVerifyActivity.class, intent).setup().get();
    }

    /** Pushes a message to m1 and waits until the app has acknowledged and handled it. */
    static void push(CloudServer server, String json) throws Exception {
        // The message must hold a numeric sequence_no; without one getLong throws JSONException,
        // which push declares.
        JSONObject message = new JSONObject(json);
        server.push("m1", message);
        long seq = message.getLong("sequence_no");
        // Waits on the ack for this exact sequence number, not on a fixed delay, so an ack for an
        // earlier push cannot end the wait; idle() then runs queued main-thread work before the
        // caller asserts.
        TestSupport.waitFor(() -> server.socketMessages("m1").stream()
                .anyMatch(m -> m.optString("type").equals("SMSG_ACK") && m.optLong("sequence_no") == seq));
        TestSupport.idle();
    }

    static Notification notification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under id 1, the id every forwarded push is expected to
        // use.
        return shadowOf(nm).getNotification(1);
    }

    static Intent[] notificationIntents() {
        // getSavedIntents returns the intents the content PendingIntent was built with; callers
        // use index 0 as the home-page intent.
        return shadowOf(notification().contentIntent).getSavedIntents();
    }

    @Test
    public void startAuthenticatesAndShowsLogin() {
        // The nonce, access-token and profile POSTs must already be on record once the server is
        // built, before any screen exists.
        CloudServer server = TestSupport.server(DATA);
        assertNotNull(server.last("POST", "/applications/uzuoo-pro/nonce"));
        assertNotNull(server.last("POST", "/applications/uzuoo-pro/accessToken"));
        assertNotNull(server.last("POST", "/applications/uzuoo-pro/profile"));
        LoginVerifyActivity a = launch();
        assertTrue(a.phoneEdit.isShown());
        assertEquals("获取验证码", a.sendCodeButton.getText().toString());
    }

    @Test
    public void smsCode() {
        CloudServer server = TestSupport.server(DATA);
        LoginVerifyActivity a = launch();
        // Seven digits are rejected on the device: a toast is shown and no verification-token
        // request reaches the server.
        a.phoneEdit.setText("1380000");
        a.sendCodeButton.performClick();
        TestSupport.idle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("POST", "/accounts/phoneVerificationTokens"));

        a.phoneEdit.setText(PHONE);
        a.sendCodeButton.performClick();
        // The button turning disabled marks the start of the resend countdown, after which its
        // label ends with the seconds-to-resend suffix.
        TestSupport.waitFor(() -> !a.sendCodeButton.isEnabled());
        assertNotNull(server.smsCode(PHONE));
        assertTrue(a.sendCodeButton.getText().toString().endsWith("秒后重发"));
        assertEquals("验证码已经发送，请注意查收！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void login() {
        CloudServer server = TestSupport.server(DATA);
        LoginVerifyActivity a = launch();
        a.phoneEdit.setText(PHONE);
        a.sendCodeButton.performClick();
        // The app has the answer (its toast is shown) once the countdown runs.
        TestSupport.waitFor(() -> !a.sendCodeButton.isEnabled());
        // A code the server never issued: the loading dialog shows on click, is dismissed once the
        // failure toast appears, and the screen stays open with no user stored.
        a.codeEdit.setText("wrong");
        a.findViewById(R.id.act_pro_loginverify_login).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("请求失败"));
        assertFalse(loading.isShowing());
        assertFalse(a.isFinishing());
        assertNull(UzuooProApp.userInfo);

        // server.smsCode returns the code actually sent for PHONE, so this second attempt
        // succeeds.
        a.codeEdit.setText(server.smsCode(PHONE));
        a.findViewById(R.id.act_pro_loginverify_login).performClick();
        // Finishing is the sign that login completed; userInfo then mirrors m1 in DATA (account
        // m1, verified 2), and the next started activity is the home page.
        TestSupport.waitFor(a::isFinishing);
        assertEquals("m1", UzuooProApp.userInfo.getAccountId());
        assertEquals(2, UzuooProApp.userInfo.getVerified());
        assertEquals(HomePageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Craft names arrive after the home page has started, so they are awaited separately; c1
        // resolves to the name given in DATA's roles list.
        TestSupport.waitFor(() -> "水电".equals(UzuooProApp.craftNameMap.get("c1")));
    }

    @Test
    public void homePageOpensEveryScreen() {
        CloudServer server = TestSupport.server(DATA);
        TestSupport.login(server, PHONE);
        // Storing "1" before the home page is built makes its new-order mark visible; opening
        // orders must hide the mark and store an empty string in its place.
        SettingsStore.getInstance(RuntimeEnvironment.getApplication()).putString("newOrderMsgHomepage", "1");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // ids and screens are parallel arrays: the button at index i must start screens[i], so
        // both must be edited together.
        int[] ids = {R.id.act_pro_homepage_message, R.id.act_pro_homepage_merchandise, R.id.act_pro_homepage_case,
                R.id.act_pro_homepage_account, R.id.act_pro_homepage_review, R.id.act_pro_homepage_selfinfo};
        Class<?>[] screens = {MessageActivity.class, MyMerchandiesActivity.class, MyDecorationCase.class,
                MyAccountActivity.class, MyReviewActivity.class, SelfInfoActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(View.VISIBLE, home.newOrderMark.getVisibility());
        home.findViewById(R.id.act_pro_homepage_order).performClick();
        assertEquals(MyOrderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, home.newOrderMark.getVisibility());
        assertEquals("", SettingsStore.getInstance().getString("newOrderMsgHomepage"));

        home.findViewById(R.id.act_pro_homepage_workertype).performClick();
        // The worker-type picker is started for a result and must carry "from" 2; the default 0
        // passed to getIntExtra would reveal a missing extra.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ChooseWorkerTypeActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(2, picker.getIntExtra("from", 0));
    }

    @Test
    public void closedScreensStopListening() {
        CloudServer server = TestSupport.server(DATA);
        TestSupport.login(server, PHONE);
        // Counts receivers after login, so each screen built and destroyed below must unregister
        // all it registered for the count to come back equal.
        int before = TestSupport.receivers();
        for (Class<? extends Activity> screen : List.of(MessageActivity.class, MyAccountActivity.class,
                MarginDetailActivity.class, ChooseWorkerTypeActivity.class, ChooseRegionActivity.class)) {
            Robolectric.buildActivity(screen, new Intent().putExtra("from", 3)).setup().destroy();
        }
        assertEquals(before, TestSupport.receivers());
    }

    @Test
    public void forwardedPushOpensItsScreen() throws Exception {
        CloudServer server = TestSupport.server(DATA);
        TestSupport.login(server, PHONE);
        // org.json accepts single-quoted strings; every push has its own increasing sequence_no so
        // that push matches each ack to its own message.
        String[] pushes = {
                "{'type':'RMSG_AUTH_NOTIFY','sequence_no':11,'brief':'认证已通过'}",
                "{'type':'RMSG_CASE_STATUS','sequence_no':12,'brief':'商品已审核'}",
                "{'type':'RMSG_CONSTRUCTION_ITEM_REVIEW','sequence_no':13,'brief':'业主已验收','order_id':'o1','contract_id':'k1'}",
                "{'type':'RMSG_NEW_ORDER','sequence_no':14,'brief':'新订单','order_id':'o2'}"};
        // screens[i] is what the dialog's open button must start for pushes[i]; indexes 1 to 3
        // also check the extra taken from the push or set for it (currIndex 1, contractId k1,
        // orderId o2).
        Class<?>[] screens = {SelfInfoActivity.class, MyMerchandiesActivity.class, ConstructProcessActivity.class, OrderDetailActivity.class};
        for (int i = 0; i < pushes.length; i++) {
            push(server, pushes[i]);
            Intent[] intents = notificationIntents();
            assertEquals(HomePageActivity.class.getName(), intents[0].getComponent().getClassName());
            // The home page is rebuilt from the notification's saved intent, and the message
            // dialog must already show when setup() returns.
            ActivityController<HomePageActivity> c = Robolectric.buildActivity(HomePageActivity.class, intents[0]).setup();
            HomePageActivity home = c.get();
            assertTrue(home.dialog.isShowing());
            home.dialog.findViewById(R.id.dialog_pro_message_open).performClick();
            assertFalse(home.dialog.isShowing());
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            if (i == 1) assertEquals(1, opened.getIntExtra("currIndex", 0));
            if (i == 2) assertEquals("k1", opened.getStringExtra("contractId"));
            if (i == 3) assertEquals("o2", opened.getStringExtra("orderId"));
            // Destroys this home page before the next push, so only one is alive and
            // getNextStartedActivity reads a fresh instance.
            c.destroy();
        }
    }
}
