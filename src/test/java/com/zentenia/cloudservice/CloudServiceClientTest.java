/*
 * Drives CloudServiceClient end to end against a local CloudServer that is seeded with one
 * merchant, m1, bound to the test phone number. Each test gets a fresh server and a client rebuilt
 * through initialize, whose callback turns every response, error and pushed message into a text
 * line in seen. Tests poll those lines while idling the Robolectric main looper, and read the
 * server's request log, stored documents and socket traffic to check what the client sent. The
 * cases are app authentication and token reuse, login and logout with the socket, received and
 * sent socket messages, a table of REST calls, and the error codes for a missing resource, a
 * stopped server, an empty base URL and a non-JSON page.
 */
package com.zentenia.cloudservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zentenia.cloudservice.pojo.enums.OperateType.*;

import android.app.Application;
import android.os.Looper;

import com.zentenia.cloudservice.callback.ResponseCallback;
import com.zentenia.cloudservice.pojo.PaymentOrder;
import com.zentenia.cloudservice.pojo.enums.AccountType;
import com.zentenia.cloudservice.pojo.enums.ConstractsItemActionType;
import com.zentenia.cloudservice.pojo.enums.FeedBacksType;
import com.zentenia.cloudservice.pojo.enums.GrantType;
import com.zentenia.cloudservice.pojo.enums.PayAccountType;
import com.zentenia.cloudservice.pojo.enums.PayOrderType;
import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.cloudservice.pojo.enums.PhoneVerifyAction;
import com.zentenia.cloudservice.pojo.enums.ReceivePMType;
import com.zentenia.cloudservice.pojo.rpm.BaseRMsg;
import com.zentenia.cloudservice.pojo.rpm.OrderMessage;
import com.zentenia.cloudservice.pojo.rpm.SystemMessage;
import com.zentenia.cloudservice.pojo.rpm.TalkMsg;
import com.zentenia.cloudservice.pojo.spm.ChatMsg;
import com.zentenia.cloudservice.pojo.spm.RemindHOPayFinalMoneyMsg;
import com.zentenia.cloudservice.storage.SettingsStore;
import com.zentenia.stub.CloudServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The client library's jobs, through CloudServiceClient as initialize builds it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudServiceClientTest {

    /**
     * PHONE is the number seeded for m1 in setUp, so logging in with it makes m1 the current
     * account.
     */
    static final String URL = "http://127.0.0.1:" + CloudServer.PORT, PHONE = "13800000000";

    /** What reached the callback, one line each: "op response", "error op code message", "msg type class". */
    final List<String> seen = new ArrayList<>();
    /**
     * Received message objects in arrival order, kept so tests can cast them and read fields;
     * unlike seen, no test clears this list.
     */
    final List<BaseRMsg> messages = new ArrayList<>();
    CloudServer server;
    CloudServiceClient client;

    @Before
    public void setUp() {
        // One stored document at /merchants/m1 whose phone is PHONE; after login the client stores
        // m1 as ACCOUNT_ID.
        server = new CloudServer("{\"/merchants/m1\":{\"phone\":\"" + PHONE + "\"}}");
        server.start();
        client = newClient(URL);
    }

    @After
    public void tearDown() {
        // The server uses the fixed CloudServer.PORT, so it must stop here before the next test's
        // setUp starts another.
        server.stop();
    }

    /**
     * Used for the first client and again whenever a test needs a new client, a different base
     * URL, or a client that rereads the stored token.
     */
    CloudServiceClient newClient(String baseUrl) {
        try {
            // Clearing the static instance field by reflection means each initialize call starts
            // with no instance, so the base URL and callback given here take effect.
            java.lang.reflect.Field f = CloudServiceClient.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // app1 is the application id that later shows up in the /applications/app1 request paths.
        CloudServiceClient c = CloudServiceClient.initialize(RuntimeEnvironment.getApplication(), baseUrl, "app1", "secret1", "key1", 0);
        // Every client gets its own callback, but all of them write to the same two lists, so
        // lines from a replaced client stay in seen.
        c.setCallback(new ResponseCallback() {
            public void onResponse(String response, OperateType operate) {
                // An empty response leaves a trailing space, which is why logout is checked
                // against the line LOGOUT followed by a space.
                seen.add(operate + " " + response);
            }

            public void onError(OperateType operate, int code, String message) {
                // An empty message also leaves a trailing space, as in the expected error LOGIN
                // 400 line.
                seen.add("error " + operate + " " + code + " " + message);
            }

            public void onMessage(BaseRMsg msg, ReceivePMType type) {
                seen.add("msg " + type + " " + msg.getClass().getSimpleName());
                messages.add(msg);
            }
        });
        return c;
    }

    /**
     * Polls for up to 10 seconds, idling the main looper each round so callbacks posted to it run;
     * on timeout the assertion message lists everything seen so far.
     */
    void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out, seen " + seen, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Returns the first matching line, so tests clear seen beforehand or use a longer prefix when
     * an older line would match too.
     */
    String waitSeen(String prefix) {
        waitFor(() -> seen.stream().anyMatch(s -> s.startsWith(prefix)));
        return seen.stream().filter(s -> s.startsWith(prefix)).findFirst().get();
    }

    long count(String method, String pathRegex) {
        return server.requests().stream().filter(r -> r.method.equals(method) && r.path.matches(pathRegex)).count();
    }

    /**
     * Reads what the client persisted, so tests can check tokens and ids without going through the
     * client.
     */
    static String setting(String key) {
        return SettingsStore.getInstance(RuntimeEnvironment.getApplication()).get(key);
    }

    /**
     * The order matters: app authentication first, then an SMS code request, then login with the
     * code the server issued for PHONE.
     */
    void login() {
        client.reauthenticate();
        waitSeen("UPLOAD_PROFILE");
        client.requestPhoneVerification(PHONE, PhoneVerifyAction.LOGIN);
        waitSeen("PHONE_VERIFICATION_TOKENS");
        client.login(GrantType.PHONE_VERIFICATION, PHONE, server.smsCode(PHONE));
        waitSeen("LOGIN");
    }

    @Test
    public void appAuthentication() {
        client.reauthenticate();
        assertEquals("UPLOAD_PROFILE {}", waitSeen("UPLOAD_PROFILE"));
        String token = setting(SettingsStore.ACCESS_TOKEN);
        assertEquals("accessToken=" + token, server.last("POST", "/applications/app1/profile").query);
        // The pattern matches both the nonce and the accessToken POSTs, so one handshake gives 2
        // requests and 2 / 2 = 1.
        assertEquals(1, count("POST", "/applications/app1/(nonce|accessToken)") / 2);

        // A new client with the stored token goes straight to the profile.
        seen.clear();
        client = newClient(URL);
        client.reauthenticate();
        waitSeen("UPLOAD_PROFILE");
        // The server's request log spans the whole test, so the count stays 1 when the new client
        // reuses the stored token without a new handshake.
        assertEquals(1, count("POST", ".*/nonce"));

        // A token the server does not know: the error, then a full authentication again.
        SettingsStore.getInstance(RuntimeEnvironment.getApplication()).put(SettingsStore.ACCESS_TOKEN, "stale");
        seen.clear();
        client = newClient(URL);
        client.reauthenticate();
        assertEquals("error UPLOAD_PROFILE 40101 访问令牌无效", waitSeen("error"));
        waitSeen("UPLOAD_PROFILE");
        // A second nonce request shows that the rejection led to a full handshake, which replaced
        // the stored token.
        assertEquals(2, count("POST", ".*/nonce"));
        assertNotEquals("stale", setting(SettingsStore.ACCESS_TOKEN));
    }

    @Test
    public void session() {
        client.reauthenticate();
        waitSeen("UPLOAD_PROFILE");
        client.requestPhoneVerification(PHONE, PhoneVerifyAction.LOGIN);
        waitSeen("PHONE_VERIFICATION_TOKENS");
        client.login(GrantType.PHONE_VERIFICATION, PHONE, "wrong");
        // A wrong code yields a 400 error with an empty message and leaves the session id empty.
        assertEquals("error LOGIN 400 ", waitSeen("error"));
        assertEquals("", setting(SettingsStore.SESSION_ID));

        client.login(GrantType.PHONE_VERIFICATION, PHONE, server.smsCode(PHONE));
        waitSeen("LOGIN");
        assertEquals("m1", setting(SettingsStore.ACCOUNT_ID));
        assertFalse(setting(SettingsStore.SESSION_ID).isEmpty());
        assertTrue(client.isSocketOpen());
        assertTrue(client.ensureConnected());
        // Login causes exactly one online request for the account, alongside the open socket.
        assertEquals(1, count("GET", "/accounts/m1/online"));

        client.logout();
        // Checked without waiting, so the LOGOUT callback has to arrive before logout returns.
        assertTrue(seen.contains("LOGOUT "));
        // Concatenating the two values checks in one assertion that both were cleared to empty
        // strings.
        assertEquals("", setting(SettingsStore.SESSION_ID) + setting(SettingsStore.ACCOUNT_ID));
        assertFalse(client.isSocketOpen());
        assertFalse(client.ensureConnected());
    }

    @Test
    public void messages() throws Exception {
        login();
        // org.json accepts unquoted keys and single-quoted strings, which keeps these pushes
        // short.
        server.push("m1", new JSONObject("{type:RMSG_TALK_MESSAGE,sequence_no:7,from:h1,message:'你好',timestamp:100}"));
        server.push("m1", new JSONObject("{type:RMSG_SYSTEM_NOTIFACTION,sequence_no:8,message:'通知',timestamp:200}"));
        server.push("m1", new JSONObject("{type:RMSG_SIGN_SUCCESS,sequence_no:9,order_id:o1,contract_id:c1,brief:'已签约'}"));
        waitFor(() -> messages.size() == 3);
        assertEquals("[msg RMSG_TALK_MESSAGE TalkMsg, msg RMSG_SYSTEM_NOTIFACTION SystemMessage, msg RMSG_SIGN_SUCCESS OrderMessage]",
                seen.subList(seen.size() - 3, seen.size()).toString());
        TalkMsg talk = (TalkMsg) messages.get(0);
        assertEquals("h1 你好 100 7", talk.getTalkFrom() + " " + talk.getTalkMessage() + " " + talk.getTalkTimestamp() + " " + talk.getSequence_no());
        assertEquals("通知 200", ((SystemMessage) messages.get(1)).getMessage() + " " + ((SystemMessage) messages.get(1)).getTimestamp());
        OrderMessage order = (OrderMessage) messages.get(2);
        assertEquals("o1 c1 已签约", order.getOrder_id() + " " + order.getContract_id() + " " + order.getBrief());
        // The client acknowledges each pushed message on the socket; the three acks come first,
        // with sequence numbers 7, 8 and 9 in order.
        waitFor(() -> server.socketMessages("m1").size() == 3);
        for (int i = 0; i < 3; i++) {
            // The comparison is on text, so it also fixes the key order type before sequence_no.
            assertEquals("{\"type\":\"SMSG_ACK\",\"sequence_no\":" + (7 + i) + "}", server.socketMessages("m1").get(i).toString());
        }

        ChatMsg chat = new ChatMsg();
        chat.setMessage("在吗");
        chat.setTo("h1");
        chat.setTimestamp(300);
        chat.setSequence_no(300);
        client.sendMessage(chat);
        RemindHOPayFinalMoneyMsg remind = new RemindHOPayFinalMoneyMsg();
        remind.setTo("h1");
        remind.setOrder_id("o1");
        remind.setContract_id("c1");
        remind.setContractitem_id("i1");
        remind.setTimestamp(400);
        client.sendMessage(remind);
        // Two more messages arrive after sending, and the last one is an RMSG_ACK parsed as a
        // plain BaseRMsg.
        waitFor(() -> messages.size() == 5);
        assertEquals("msg RMSG_ACK BaseRMsg", seen.get(seen.size() - 1));
        // Indexes 3 and 4 follow the three acks, so the sent messages are read in send order.
        JSONObject sentChat = server.socketMessages("m1").get(3), sentRemind = server.socketMessages("m1").get(4);
        assertEquals("SMSG_TALK_MESSAGE h1 在吗 300 300", sentChat.getString("type") + " " + sentChat.getString("to") + " "
                + sentChat.getString("message") + " " + sentChat.getLong("timestamp") + " " + sentChat.getLong("sequence_no"));
        assertEquals("SMSG_REMIND_HO_PAY_FINAL_MONEY h1 o1 c1 i1 400", sentRemind.getString("type") + " " + sentRemind.getString("to") + " "
                + sentRemind.getString("order_id") + " " + sentRemind.getString("contract_id") + " "
                + sentRemind.getString("contractitem_id") + " " + sentRemind.getLong("timestamp"));
    }

    /**
     * Each row holds the call as METHOD and path, the expected OperateType, a fragment expected in
     * the query or body, and the call itself; JUnit creates a new test instance for each test, so
     * the list starts empty.
     */
    final List<Object[]> rows = new ArrayList<>();

    void row(String call, OperateType op, String fragment, Runnable run) {
        rows.add(new Object[] {call, op, fragment, run});
    }

    @Test
    public void restCalls() throws Exception {
        login();
        CloudServiceClient c = client;
        // merchant profile
        row("GET /merchants/m1", GET_MERCHANTS_ACCOUNT_INFO, "accessToken=", c::getCurrentMerchantAccountInfo);
        row("GET /merchants/m2", GET_MERCHANTS_ACCOUNT_INFO, "", () -> c.getMerchantAccountInfo("m2"));
        row("GET /workers/m1", GET_WORKERS_ACCOUNT_INFO, "", c::getCurrentWorkerAccountInfo);
        row("GET /workers/w1", GET_WORKERS_ACCOUNT_INFO, "", () -> c.getWorkerAccountInfo("w1"));
        row("GET /merchants/roles", GET_MERCHANTS_ROLES, "", c::getMerchantRoles);
        row("POST /merchants/m1/roles", POST_MERCHANTS_ROLES, "{'roles':[]}", () -> c.postMerchantRole(json("{roles:[]}")));
        row("POST /merchants/m1/shopName", POST_MERCHANTS_SHOPNAME, "{'shop_name':'店'}", () -> c.postMerchantShopName("店"));
        row("POST /merchants/m1/contact", POST_MERCHANTS_CONTACT, "{'contact':'王'}", () -> c.postMerchantContact("王"));
        row("POST /merchants/m1/fullnameShow", POST_MERCHANTS_FULLNAMESHOW, "'fullname_show':1", () -> c.requestFullNameShow(1));
        row("POST /merchants/m1/address", POST_MERCHANTS_ADDRESS, "'latitude':1.5", () -> c.postMerchantAddress("路", 1.5, 2.5));
        row("POST /merchants/m1/verification", POST_MERCHANTS_VERIFICATION, "'images':['a']", () -> c.postMerchantVerification("id", List.of("a")));
        row("POST /merchants/m1/regions", POST_MERCHANTS_REGIONS, "'values':['r1']", () -> c.postMerchantRegions("t", java.util.Set.of("r1")));
        row("POST /merchants/m1/statement", POST_MERCHANTS_STATEMENT, "'statement':'s'", () -> c.postMerchantStatement("s"));
        row("POST /accounts/m1/avatar", POST_ACCOUNT_AVATAR, "'avatar':'img'", () -> c.postAccountAvatar("img"));
        row("POST /accounts/m1/password", RESET_PASSWORD, "'new_password':'b'", () -> c.resetPassword("a", "b"));
        row("POST /accounts/passwords", RESET_PASSWORD, "'verify_token':'t'", () -> c.resetAccountPassword("p", "t", "n"));
        row("POST /accounts", CREATE_ACCOUNT, "'phone':'139'", () -> c.createAccount("139", "pw", "t", "n", AccountType.MERCHANT, null, null, null));
        // merchandise
        row("GET /merchants/m1/merchandise", GET_MERCHANTS_MERCHANDISE, "offset=0&limit=100&countOnly=false", () -> c.getMerchantMerchandiseForCurrent(1, "", "", false));
        row("GET /merchants/m2/merchandise", GET_MERCHANTS_MERCHANDISE, "offset=200&limit=100&filter=f&sort=s&countOnly=true", () -> c.getMerchantMerchandise(3, "m2", "f", "s", true));
        row("POST /merchants/m1/merchandise", POST_MERCHANTS_MERCHANDISE, "{'n':1}", () -> c.postMerchantMerchandise(json("{n:1}")));
        row("GET /merchandises/g1", GET_MERCHANDISES_BY_ID, "", () -> c.getMerchandiseById("g1"));
        row("DELETE /merchandises/g1", DELETE_MERCHANDISES_BY_ID, "", () -> c.deleteMerchandiseById("g1"));
        row("POST /applications/uploadToken", UPLOAD_TOKEN, "'deadline':9", () -> c.uploadToken(json("{scope:'',deadline:9}")));
        // decoration cases
        row("GET /merchants/m1/decorationCases", GET_MERCHANTS_DECORATION_CASES, "", c::getCurrentMerchantDecorationCases);
        row("GET /merchants/m2/decorationCases", GET_MERCHANTS_DECORATION_CASES, "", () -> c.getMerchantDecorationCases("m2"));
        row("GET /merchants/m1/decorationCases/d1", GET_MERCHANTS_DECORATION_CASES_BY_ID, "", () -> c.getCurrentMerchantDecorationCase("d1"));
        row("GET /merchants/m2/decorationCases/d2", GET_MERCHANTS_DECORATION_CASES_BY_ID, "", () -> c.getMerchantDecorationCase("m2", "d2"));
        row("DELETE /merchants/m1/decorationCases/d1", DELETE_MERCHANTS_DECORATIONCASE_BY_CASEID, "", () -> c.deleteMerchantDecorationCase("d1"));
        row("POST /merchants/m1/decorationCases", POST_MERCHANTS_DECORATION_CASES, "{'n':2}", () -> c.postMerchantDecorationCase(json("{n:2}")));
        // orders and candidates
        row("GET /merchants/m1/orders", GET_MERCHANTS_ORDERS, "offset=200&limit=100&sort=s", () -> c.getMerchantOrders(3, "s"));
        // Page 0 also gives offset 0 here.
        row("GET /orders", GET_ORDERS, "offset=0&limit=100&filter=x", () -> c.getOrders(0, "x"));
        row("GET /orders/o1", GET_ORDER_DETAIL, "", () -> c.getOrderDetail("o1"));
        row("GET /houseOwners/h1", GET_HOUSEOWNERS_ACCOUNT_INFO, "", () -> c.getHouseOwnerAccountInfo("h1"));
        row("POST /orders/o1/candidates", POST_ORDERS_CANDIDATES, "{'merchant_ac_id':'m1'}", () -> c.postOrderCandidate(AccountType.MERCHANT, "o1", "m1"));
        // contracts, items, changes, building logs
        row("POST /contracts", POST_CONTRACTS, "{'n':3}", () -> c.postContract(json("{n:3}")));
        row("GET /contracts/c1", GET_CONTRACT, "", () -> c.getContract("c1"));
        row("GET /contracts/agreements", GET_CONTRACTS_AGREEMENTS, "", c::getContractsAgreements);
        row("GET /contracts/c1/items", GET_CONTRACT_ITEMS, "", () -> c.getContractItems("c1"));
        row("POST /contracts/c1/items/i1/actions", POST_CONTRACTS_ITEM_ACTIONS, "{'action':'BEGIN_WORK','step_no':0}", () -> c.postContractItemAction("c1", "i1", ConstractsItemActionType.BEGIN_WORK, 0, null));
        row("GET /contracts/c1/items/i1/changes", GET_CONTRACTS_ITEM_CHANGES, "", () -> c.getContractItemChanges("c1", "i1"));
        row("POST /contracts/c1/items/i1/changes", POST_CONTRACTS_ITEM_CHANGES, "'old_price':1,'new_price':2", () -> c.postContractItemChange("c1", "i1", "k", "v", 1, 2));
        row("GET /contracts/c1/items/buildingLogs", GET_CONTRACTS_ALL_BUILDINGLOGS, "", () -> c.getContractAllBuildingLogs("c1"));
        row("GET /contracts/c1/items/i1/buildingLogs/l1", GET_CONTRACTS_ITEM_BUILDINGLOG_BY_ID, "", () -> c.getContractItemBuildingLog("c1", "i1", "l1"));
        row("POST /contracts/c1/items/i1/buildingLogs", POST_CONTRACTS_ITEM_BUILDINGLOGS, "{'n':4}", () -> c.postContractItemBuildingLog("c1", "i1", json("{n:4}")));
        // capital account and payment orders
        row("GET /capitalAccount/m1", GET_CAPITALACCOUNT, "", c::getCapitalAccount);
        // Page 2 gives offset 100; BALANCE is sent in lower case as accountType=balance.
        row("GET /capitalAccount/m1/details", GET_CAPITALACCOUNT_DETAILS, "offset=100&limit=100&sort=1&accountType=balance", () -> c.getCapitalAccountDetails(2, PayAccountType.BALANCE, "", "1"));
        row("GET /capitalAccount/m1/margins/details", GET_CAPITALACCOUNT_MARGINS_DETAILS, "offset=0&limit=100&sort=1", () -> c.getCapitalAccountMarginsDetails(1, "1"));
        PaymentOrder order = new PaymentOrder();
        order.setType(PayOrderType.WITHDRAW);
        order.setAmount(29);
        // account_id is not set on the order, so m1 in the body comes from the logged-in account.
        row("POST /paymentOrders", POST_PAYMENT_ORDERS, "{'account_id':'m1','type':'WITHDRAW','amount':29}", () -> c.createPaymentOrder(order));
        row("GET /paymentOrders/p1/status", GET_PAYMENT_ORDER_STATUS, "", () -> c.getPaymentOrderStatus("p1"));
        // reviews and the rest
        row("GET /reviews", GET_REVIEWS, "filter=owner::m1,type::construction", () -> c.getReviews("owner::m1,type::construction"));
        row("GET /reviews/r1", GET_REVIEW_BY_ID, "filter=x", () -> c.getReviewById("r1", "x"));
        row("POST /feedbacks", POST_FEEDBACKS, "'content':'无法联系'", () -> c.postFeedback(FeedBacksType.HOUSE_OWNER_UNREACHABLE, "无法联系"));
        row("GET /levelRules", GET_LEVEL_RULES, "", c::getLevelRules);
        row("GET /countries/cn/administrativeDivision", GET_COUNTRY_ADMINISTRATIVEDIVISION, "", () -> c.getCountryAdministrativeDivision("cn"));
        row("GET /applications/newVersion", CHECK_NEW_VERSION, "currentVersion=1.0", () -> c.checkNewVersion("1.0"));

        // For each row: seed the path unless it is a POST, clear seen, run the call, wait for the
        // first callback line, then check the request and the answer.
        for (Object[] r : rows) {
            String[] call = ((String) r[0]).split(" ");
            // The stored document names its own path, so a GET answer can be matched to the path
            // it came from.
            JSONObject stored = json("{p:'" + call[1] + "'}");
            if (!call[0].equals("POST")) {
                // DELETE rows need something stored so the deletion can be seen afterwards.
                server.put(call[1], stored);
            }
            seen.clear();
            ((Runnable) r[3]).run();
            waitFor(() -> !seen.isEmpty());
            CloudServer.Request got = server.last(call[0], call[1]);
            // POST fragments are looked for in the body and all others in the query, with single
            // quotes turned into double quotes to match JSON text.
            assertTrue(r[0] + " " + got.query + " " + got.body, (call[0].equals("POST") ? got.body : got.query).contains(((String) r[2]).replace('\'', '"')));
            // The answer is whatever follows the first space after the operation name.
            String answer = seen.get(0).substring(seen.get(0).indexOf(' ') + 1);
            assertTrue(seen.get(0), seen.get(0).startsWith(r[1] + " "));
            if (call[0].equals("GET")) {
                assertEquals(stored.toString(), answer);
            } else if (call[0].equals("DELETE")) {
                // After a DELETE, the path must no longer be stored on the server.
                assertNull(server.get(call[1]));
            } else {
                // POST answers are checked only for a href, or for upload_token in the
                // UPLOAD_TOKEN case.
                assertTrue(answer, answer.contains(r[1] == OperateType.UPLOAD_TOKEN ? "upload_token" : "href"));
            }
        }
    }

    @Test
    public void restErrors() {
        login();
        seen.clear();
        client.getOrderDetail("none");
        // An unknown order gives a 404 with an empty message.
        assertEquals("error GET_ORDER_DETAIL 404 ", waitSeen("error"));
        server.stop();
        client.getLevelRules();
        // With the server down the code is 0; the longer prefix skips the earlier 404 line still
        // in seen.
        assertEquals("error GET_LEVEL_RULES 0 连接服务器失败！", waitSeen("error GET_LEVEL"));
        // An empty base URL is rejected before any request is made, and the error is read without
        // waiting, so it is reported during the call.
        newClient("").createAccount("139", "pw", "t", "n", AccountType.MERCHANT, null, null, null);
        assertEquals("error CREATE_ACCOUNT 0 基础Url地址为空！", seen.get(seen.size() - 1));
    }

    /** A proxy before the server that answers an error page instead of JSON. */
    @Test
    public void errorPageIsNoJson() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress.
        HttpServer pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pages.createContext("/", exchange -> {
            byte[] page = "<html>Bad Gateway</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        pages.start();
        try {
            newClient("http://127.0.0.1:" + pages.getAddress().getPort()).getLevelRules();
            // A 502 with an HTML body is reported as -1 with an empty message, not as 502.
            assertEquals("error GET_LEVEL_RULES -1 ", waitSeen("error"));
        } finally {
            pages.stop(0);
        }
    }

    /**
     * Rethrows the checked JSONException as unchecked so json can be called inside the row
     * lambdas.
     */
    static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
