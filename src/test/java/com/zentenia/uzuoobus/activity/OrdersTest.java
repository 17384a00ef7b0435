/*
 * Exercises the order side of the merchant app under Robolectric against a stub server seeded from
 * DATA. It covers logging in as m1, listing orders, o1's detail with its owner, the contract
 * builder with items, quotation and agreement, and the review tabs. Screens are chained by
 * clicking a view, taking the intent the click started and building the next activity from it
 * (open). Results are handed back with receiveResult, so each step needs the one before it. Server
 * answers arrive asynchronously, so tests wait on fields or toasts before asserting and read
 * request bodies back from the stub.
 */
package com.zentenia.uzuoobus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentenia.photo.activity.AlbumActivity;
import com.zentenia.photo.util.ImageItem;
import com.zentenia.photo.util.PhotoPickerState;
import com.zentenia.stub.CloudServer;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.TestSupport;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.component.SwipeListView;
import com.zentenia.uzuoobus.pojo.MsgGroup;
import com.zentenia.uzuoobus.util.DateUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;

/** Orders, order detail, making a contract, reviews. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Orders o1 and o2 have statuses 10 and 11, shown as 未接受 and 已接受; o1 lists craft c9, which no
     * role defines, and the list shows only 水电木工. The reviews score 3, 2 and 3, giving two good,
     * one middle and no poor entries.
     */
    static final String DATA = """
            {"/merchants/m1": {"accountId": "m1", "phone": "13800000000", "verified": 2},
             "/merchants/roles": [{"id": "r1", "name": "装修公司", "crafts": [{"id": "c1", "name": "水电"}, {"id": "c2", "name": "木工"}]}],
             "/merchants/m1/orders": [
               {"id": "o1", "houseAddress": "文三路1号", "createTime": 1450000000, "status": 10, "ordersCategory": {"crafts": ["c1", "c9", "c2"]}},
               {"id": "o2", "houseAddress": "文三路2号", "createTime": 1450001000, "status": 11, "ordersCategory": {"crafts": []}}],
             "/orders/o1": {"id": "o1", "accountId": "h1", "firstName": "王", "gender": 1, "createTime": 1450000000,
               "appointTime": 1450086400, "status": 10, "craftsList": ["c1"], "requirements": "简约",
               "houseInfo": {"address": "文三路1号", "acreage": "90", "type": "三室"}},
             "/contracts/agreements": [{"title": "基本协议", "content": "按工段施工"}],
             "/houseOwners/h1": {"user_name": "王五", "avatar": "a.png", "phone": "13900000000"},
             "/reviews": [{"score": 3, "comment": "很好", "contractItemName": "水电", "createTime": 1450000000},
               {"score": 2, "comment": "一般", "createTime": 1450000000}, {"score": 3, "comment": "不错", "createTime": 1450000000}]}""";

    /**
     * Set by login and read afterwards for recorded requests.
     */
    CloudServer server;

    void login() {
        server = TestSupport.server(DATA);
        TestSupport.login(server, "13800000000");
    }

    /** Clicks the view and starts the activity the click asked for. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        // Fails unless the click started the expected activity, which is then built from that
        // intent so its extras reach it.
        from.findViewById(viewId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Order o1's detail, opened as the order list opens it, with its owner loaded. */
    OrderDetailActivity detail() {
        login();
        Intent intent = new Intent().putExtra("orderId", "o1");
        // The intent carries only orderId, as the list sends it; the owner arrives by a separate
        // request, so houseOwner is awaited.
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> d.houseOwner != null);
        return d;
    }

    static void clickDialog(int button) {
        // Presses a button on the newest dialog, then idles so the work the click posts runs
        // before the next assertion.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        TestSupport.idle();
    }

    @Test
    public void myOrdersListAndOpenDetail() {
        login();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Reaches the order list through the home screen's button rather than building it
        // directly.
        MyOrderActivity a = open(home, R.id.act_pro_homepage_order, MyOrderActivity.class);
        TestSupport.waitFor(() -> a.orders != null);
        ListView list = a.findViewById(R.id.act_pro_myorder_list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("水电木工", text(row, R.id.orders_item_order_crafts));
        assertEquals("文三路1号", text(row, R.id.orders_item_order_addr));
        // The time column formats the raw createTime with DateUtils.formatTime, so the expected
        // text is built the same way.
        assertEquals(DateUtils.formatTime(1450000000), text(row, R.id.orders_item_order_time));
        assertEquals("未接受", text(row, R.id.orders_item_order_status));
        assertEquals("已接受", text(list.getAdapter().getView(1, null, list), R.id.orders_item_order_status));
        assertEquals(View.GONE, a.emptyView.getVisibility());
        // Clicking the first row starts the detail with that order's id as orderId.
        list.performItemClick(row, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o1", next.getStringExtra("orderId"));
    }

    @Test
    public void orderDetailShowsOrderAndOwner() {
        OrderDetailActivity d = detail();
        assertEquals(View.VISIBLE, d.allLayout.getVisibility());
        // The assertions show firstName 王 with gender 1 displayed as 王先生, and the requirement line
        // joining craft c1's role name with the requirements text.
        assertEquals("王先生", text(d, R.id.act_pro_order_detail_name));
        assertEquals("o1", text(d, R.id.act_pro_order_detail_orderid));
        assertEquals("水电，简约", text(d, R.id.act_pro_order_detail_requirement));
        assertEquals("未接受", d.statusView.getText().toString());
        assertEquals("13900000000", d.phoneView.getText().toString());
        // Status 10 leaves the accept button visible.
        assertEquals(View.VISIBLE, d.acceptButton.getVisibility());
    }

    @Test
    public void acceptSendsCandidateAndNeedsOrder() throws Exception {
        OrderDetailActivity d = detail();
        // Built with no orderId, so nothing loads; both accept and the cannot-reach button answer
        // with a not-ready toast instead of acting.
        OrderDetailActivity empty = Robolectric.buildActivity(OrderDetailActivity.class).setup().get();
        empty.acceptButton.performClick();
        assertEquals("数据还未准备好", ShadowToast.getTextOfLatestToast());
        empty.findViewById(R.id.act_pro_order_detail_disconnect).performClick();
        assertEquals("数据还未准备好", ShadowToast.getTextOfLatestToast());

        d.acceptButton.performClick();
        // Confirming posts m1 as merchant_ac_id to /orders/o1/candidates; once answered the button
        // hides and the status reads 已接受.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitFor(() -> d.acceptButton.getVisibility() == View.GONE);
        assertEquals("m1", new JSONObject(server.last("POST", "/orders/o1/candidates").body).getString("merchant_ac_id"));
        assertEquals("已接受", d.statusView.getText().toString());
    }

    @Test
    public void callOwnerOpensDialler() {
        OrderDetailActivity d = detail();
        d.findViewById(R.id.act_pro_order_detail_call_phone).performClick();
        // Cancelling the call dialog starts nothing; confirming opens the dialler with the owner's
        // phone as a tel: URI rather than placing a call.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(d).getNextStartedActivity());
        d.findViewById(R.id.act_pro_order_detail_call_phone).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());
    }

    @Test
    public void messageRowOpensOwnerChat() {
        OrderDetailActivity d = detail();
        // The chat group is built from the owner: its id is o1's accountId h1 and its name is the
        // owner's user_name 王五, not the 王先生 shown on the detail.
        d.findViewById(R.id.act_pro_order_detail_sendmsg).performClick();
        Intent chat = shadowOf(d).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        MsgGroup group = (MsgGroup) chat.getSerializableExtra("messageGroup");
        assertEquals("h1", group.getId());
        assertEquals("王五", group.getName());
    }

    @Test
    public void cannotReachOwnerSendsFeedback() throws Exception {
        OrderDetailActivity d = detail();
        d.findViewById(R.id.act_pro_order_detail_disconnect).performClick();
        // Confirming posts a feedback whose content ends with the order id and whose account_id is
        // the merchant.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitFor(() -> "反馈已提交".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject body = new JSONObject(server.last("POST", "/feedbacks").body);
        assertTrue(body.getString("content").endsWith("o1"));
        assertEquals("m1", body.getString("account_id"));
    }

    /** The contract screen, opened from o1's detail. */
    MakeContractActivity contract() {
        // Every contract header field comes from the loaded detail: owner name and phone, house
        // address, acreage, type and requirement.
        MakeContractActivity m = open(detail(), R.id.orders_detail_make_contract, MakeContractActivity.class);
        assertEquals("王先生", m.houseOwnerNameText.getText().toString());
        assertEquals("13900000000", m.houseOwnerPhoneText.getText().toString());
        assertEquals("文三路1号", m.houseAddressText.getText().toString());
        assertEquals("90", m.houseAreaText.getText().toString());
        assertEquals("三室", m.houseTypeText.getText().toString());
        assertEquals("简约", text(m, R.id.act_pro_make_contract_houseowner_requirment));
        return m;
    }

    /** Adds one item through AddProjectItemActivity as the "+" opens it. */
    static void addItem(MakeContractActivity m, String name, String amount, String period) {
        // The + button starts AddProjectItemActivity for a result; the test fills it, taps finish,
        // hands the finished screen's code and intent back and idles so the contract screen
        // updates.
        m.findViewById(R.id.act_pro_make_contract_add).performClick();
        IntentForResult started = shadowOf(m).getNextStartedActivityForResult();
        AddProjectItemActivity add = Robolectric.buildActivity(AddProjectItemActivity.class, started.intent).setup().get();
        add.nameEdit.setText(name);
        add.amountEdit.setText(amount);
        add.periodEdit.setText(period);
        add.findViewById(R.id.act_pro_addproject_item_finish).performClick();
        shadowOf(m).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        TestSupport.idle();
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void contractItemsAddUpAndSwipeDeletes() {
        MakeContractActivity m = contract();
        m.findViewById(R.id.act_pro_make_contract_add).performClick();
        IntentForResult started = shadowOf(m).getNextStartedActivityForResult();
        AddProjectItemActivity add = Robolectric.buildActivity(AddProjectItemActivity.class, started.intent).setup().get();
        // Typed punctuation and Latin letters are dropped, leaving 水电工程, and the counter reads
        // 4/4.
        add.nameEdit.setText("水,电。工程abc");
        assertEquals("水电工程", add.nameEdit.getText().toString());
        assertEquals("4/4", add.overText.getText().toString());
        add.findViewById(R.id.act_pro_addproject_item_finish).performClick();
        // With only a name, finish is refused with a toast and the screen stays open.
        assertEquals("请填写项目名称、金额和周期!", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        addItem(m, "水电", "0.29", "1.5");
        addItem(m, "木工", "1.15", "1");
        // Totals sum the items: 0.29 + 1.15 = 1.44 and 1.5 + 1 = 2.5.
        assertEquals("1.44", text(m, R.id.act_pro_make_contract_amount));
        assertEquals("2.5", text(m, R.id.act_pro_make_contract_period));

        SwipeListView list = m.projectList;
        View row = list.getChildAt(0);
        // Swipes the first row left from x 300 to 50 at its vertical middle (down, two moves, up),
        // so the row scrolls by the list's right view width to reveal its delete button.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, y, 0));
        assertEquals(list.getRightViewWidth(), row.getScrollX());
        // Deleting the first item, 水电, closes the row and recomputes the totals from 木工 alone:
        // 1.15 and 1.0.
        row.findViewById(R.id.orders_item_project_delete).performClick();
        assertEquals(0, row.getScrollX());
        assertEquals(1, m.projectItems.size());
        assertEquals("木工", m.projectItems.get(0).getName());
        assertEquals("1.15", text(m, R.id.act_pro_make_contract_amount));
        assertEquals("1.0", text(m, R.id.act_pro_make_contract_period));
    }

    @Test
    public void contractQuotationAgreementPreviewAndSubmit() throws Exception {
        MakeContractActivity m = contract();
        QuotationActivity q = open(m, R.id.act_pro_make_contract_upload_quotation, QuotationActivity.class);
        // The quotation screen fetches the static UzuooProApp.uploadToken, and the test waits for
        // it before adding a photo.
        TestSupport.waitFor(() -> UzuooProApp.uploadToken != null);
        q.findViewById(R.id.orders_quotation_pick).performClick();
        assertEquals(AlbumActivity.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
        ImageItem photo = new ImageItem();
        // A JPEG written by MerchandiseTest goes straight into the static
        // PhotoPickerState.selectedPhotos instead of through the album screen.
        photo.setImagePath(MerchandiseTest.jpeg(new File(m.getCacheDir(), "q.jpg")).getPath());
        PhotoPickerState.selectedPhotos.add(photo);
        q.findViewById(R.id.orders_quotation_finish).performClick();
        // The quotation screen's result is delivered to the contract screen, whose button then
        // counts one quotation.
        shadowOf(m).receiveResult(q.getIntent(), shadowOf(q).getResultCode(), shadowOf(q).getResultIntent());
        assertEquals("已添加1张报价单", text(m, R.id.act_pro_make_contract_upload_quotation));

        m.findViewById(R.id.act_pro_make_contract_agreement_text).performClick();
        Intent agreement = shadowOf(m).getNextStartedActivity();
        // The agreement link passes from = 2, and the agreement screen shows the fetched title and
        // content joined by a newline.
        assertEquals(2, agreement.getIntExtra("from", 0));
        AgreementActivity a = Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get();
        TestSupport.waitFor(() -> "基本协议\n按工段施工".equals(text(a, R.id.act_pro_agreement_text)));

        // Generating is refused first with no items, then with the agreement unchecked; checking
        // it makes the button clickable.
        m.generateContractButton.performClick();
        assertEquals("请添加工段!", ShadowToast.getTextOfLatestToast());
        addItem(m, "水电", "100", "2");
        m.generateContractButton.performClick();
        assertEquals("需要同意示例基本协议!", ShadowToast.getTextOfLatestToast());
        m.agreementCheckBox.setChecked(true);
        assertTrue(m.generateContractButton.isClickable());

        PreviewContractActivity p = open(m, R.id.act_pro_make_contract_generate_contract, PreviewContractActivity.class);
        assertEquals("王先生", text(p, R.id.orders_preview_name));
        assertEquals("简约", text(p, R.id.orders_preview_requirement));
        // Each preview line joins the name, the amount in yuan and the period in days, two spaces
        // apart.
        assertEquals("水电  100.0元  2.0天", text(p, R.id.orders_preview_items));
        p.findViewById(R.id.orders_preview_submit).performClick();
        TestSupport.waitFor(p::isFinishing);
        // Submit posts the contract: 100 yuan goes as 10000, in cents, and 2 days as 172800
        // seconds (2 × 86400); the one quotation id names a file the stub stored with non-zero
        // size.
        JSONObject body = new JSONObject(server.last("POST", "/contracts").body);
        assertEquals("o1", body.getString("order_id"));
        assertEquals("h1", body.getString("house_owner_id"));
        assertEquals(10000, body.getJSONArray("items").getJSONObject(0).getInt("amount"));
        assertEquals(172800, body.getJSONArray("items").getJSONObject(0).getLong("period"));
        assertEquals(1, body.getJSONArray("quotations").length());
        assertTrue(((JSONObject) server.get("/" + body.getJSONArray("quotations").getString(0))).getInt("size") > 0);
    }

    @Test
    public void reviewsSplitIntoTabs() {
        login();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        MyReviewActivity r = open(home, R.id.act_pro_homepage_review, MyReviewActivity.class);
        // The two score-3 reviews fill the default good tab, and the request filters by owner m1
        // and construction type.
        TestSupport.waitFor(() -> r.goodReviews.size() == 2);
        assertTrue(server.last("GET", "/reviews").query.contains("filter=owner::m1,type::construction"));
        ListView list = r.findViewById(R.id.act_pro_myreview_listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("好评", text(list.getAdapter().getView(0, null, list), R.id.orders_item_review_level));
        // The middle tab holds the score-2 review; the poor tab is empty, so the list hides and
        // the empty text shows.
        r.findViewById(R.id.act_pro_allorder_center_middle_reputation).performClick();
        assertEquals("一般", text(list.getAdapter().getView(0, null, list), R.id.orders_item_review_comment));
        r.findViewById(R.id.act_pro_allorder_center_poor_reputation).performClick();
        assertEquals(View.VISIBLE, r.emptyView.getVisibility());
        assertEquals("还未收到评价!", r.emptyView.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
    }
}
