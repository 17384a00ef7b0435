/*
 * Covers the construction-process screens for contract c1 of order o1: the item list with statuses
 * and prices, begin and finish work, reminders to the owner, item reviews, price changes and
 * building logs. process() seeds the stub, logs in as m1 and opens the process screen the way a
 * pushed contract message does, through the home screen's dialog. The loaded items land in the
 * static UzuooProApp.contractItems, which later screens and waits read. Actions post to the stub
 * and the screen fetches items again, so tests wait on the refreshed static list or on stub
 * records before asserting.
 */
package com.zentenia.uzuoobus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentenia.cloudservice.pojo.rpm.OrderMessage;
import com.zentenia.stub.CloudServer;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.TestSupport;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.util.DateUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProcessTest {

    /**
     * Amounts are in cents, with amountChanged added for the row price: i0 shows (10000 − 1500) /
     * 100 = 85.0元 and i2 (30000 + 500) / 100 = 305.0元. Statuses 0, 1, 2 and 4 give each row a
     * different action.
     */
    static final String ITEMS = "[{\"id\":\"i0\",\"name\":\"水电\",\"amount\":10000,\"amountChanged\":-1500,\"status\":0},"
            + "{\"id\":\"i1\",\"name\":\"泥工\",\"amount\":20000,\"amountChanged\":0,\"status\":1},"
            + "{\"id\":\"i2\",\"name\":\"木工\",\"amount\":30000,\"amountChanged\":500,\"status\":2},"
            + "{\"id\":\"i3\",\"name\":\"油漆\",\"amount\":5000,\"amountChanged\":0,\"status\":4,\"reviewHref\":\"/reviews/r3\"}]";

    CloudServer server;

    /** Logs m1 in and opens the process screen from a pushed contract message's dialog. */
    ConstructProcessActivity process() throws Exception {
        server = TestSupport.server("{\"/merchants/m1\":{\"accountId\":\"m1\",\"phone\":\"13800000000\",\"verified\":2},"
                + "\"/merchants/roles\":[],\"/orders/o1\":{\"id\":\"o1\",\"accountId\":\"h1\",\"status\":11},"
                + "\"/contracts/c1/items\":" + ITEMS + ","
                + "\"/contracts/c1/items/i0/changes\":[{\"title\":\"加插座\",\"amount\":2000,\"time\":1450000000,\"content\":\"客厅\"},"
                + "{\"title\":\"减吊顶\",\"amount\":-500,\"time\":1450000000,\"content\":\"卧室\"}],"
                + "\"/reviews/r3\":{\"comment\":\"做得很好\",\"score\":5,\"contractItemName\":\"油漆\",\"createTime\":1450000000},"
                + "\"/contracts/c1/items/buildingLogs\":[{\"id\":\"l1\",\"itemId\":\"i1\",\"itemName\":\"泥工\","
                + "\"createTime\":1450000000,\"name\":\"贴砖\",\"dueTime\":172800}],"
                + "\"/contracts/c1/items/i1/buildingLogs/l1\":{\"description\":\"今天贴砖\",\"createTime\":1450000000,"
                + "\"itemName\":\"泥工\",\"images\":[\"a.jpg\",\"b.jpg\"]}}");
        TestSupport.login(server, "13800000000");
        // A RMSG_HO_PAYMENT_FINAL_MONEY message for contract c1 and order o1 makes the home screen
        // show its message dialog, whose open button starts the process screen.
        OrderMessage msg = new OrderMessage();
        msg.setType("RMSG_HO_PAYMENT_FINAL_MONEY");
        msg.setContract_id("c1");
        msg.setOrder_id("o1");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class,
                new Intent().putExtra("message", msg)).setup().get();
        ConstructProcessActivity p = started(home, home.dialog.findViewById(R.id.dialog_pro_message_open),
                ConstructProcessActivity.class);
        // Items load asynchronously into the static list; every test starts only once all four are
        // present.
        TestSupport.waitFor(() -> UzuooProApp.contractItems.size() == 4);
        return p;
    }

    /** Clicks the view and starts the activity the click asked for. */
    static <T extends Activity> T started(Activity from, View view, Class<T> type) {
        view.performClick();
        // Idles before reading the started intent so activities started from posted work are seen.
        TestSupport.idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static View row(ConstructProcessActivity p, int i) {
        ListView list = (ListView) p.findViewById(R.id.act_pro_construct_process_listview);
        // Renders a new view from the adapter, so it reflects the latest contractItems after a
        // refetch.
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        TestSupport.idle();
    }

    static void clickButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        TestSupport.idle();
    }

    @Test
    public void processListsItemsWithStatusPriceAndAction() throws Exception {
        ConstructProcessActivity p = process();
        // Per row: name, status, price and action text; i0 at status 0 cannot be acted on until
        // the final payment is placed, and i3, accepted, offers its review.
        String[][] expected = {{"水电", "待托管尾款", "85.0元", "未托付尾款，不能操作"}, {"泥工", "待施工", "200.0元", "开始施工"},
                {"木工", "施工中", "305.0元", "完成施工"}, {"油漆", "已验收", "50.0元", "看评价"}};
        for (int i = 0; i < 4; i++) {
            View row = row(p, i);
            assertEquals(expected[i][0], text(row, R.id.item_construct_process_buildname));
            assertEquals(expected[i][1], text(row, R.id.item_construct_process_buildstatus));
            assertEquals(expected[i][2], text(row, R.id.item_construct_process_price));
            assertEquals(expected[i][3], text(row, R.id.item_construct_process_operate));
            assertEquals(View.VISIBLE, row.findViewById(R.id.item_construct_process_operate).getVisibility());
        }
        // Status 2 colours the status label with DateUtils.getStatusColor(2).
        assertEquals(DateUtils.getStatusColor(2),
                ((ColorDrawable) row(p, 2).findViewById(R.id.item_construct_process_buildstatus).getBackground()).getColor());
    }

    @Test
    public void beginWorkPostsActionThenRefetches() throws Exception {
        ConstructProcessActivity p = process();
        row(p, 1).findViewById(R.id.item_construct_process_operate).performClick();
        // Confirming BEGIN_WORK shows the waiting dialog at once; it closes after the refetch
        // returns i1 at status 2, whose row then offers 完成施工.
        clickButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(p.waitingDialog, ShadowDialog.getLatestDialog());
        TestSupport.waitFor(() -> UzuooProApp.contractItems.size() == 4 && UzuooProApp.contractItems.get(1).getStatus() == 2);
        assertFalse(p.waitingDialog.isShowing());
        assertEquals("BEGIN_WORK", new JSONObject(server.last("POST", "/contracts/c1/items/i1/actions").body).get("action"));
        assertEquals("施工中", text(row(p, 1), R.id.item_construct_process_buildstatus));
        assertEquals("完成施工", text(row(p, 1), R.id.item_construct_process_operate));
    }

    @Test
    public void finishWorkDialogShowsItemAndConfirmPosts() throws Exception {
        ConstructProcessActivity p = process();
        row(p, 2).findViewById(R.id.item_construct_process_operate).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // The payment dialog shows i2's base 30000 as 300.0元, without the +500 change that the
        // row's 305.0元 includes.
        assertEquals("木工", ((TextView) pay.findViewById(R.id.dialog_payment_name)).getText().toString());
        assertEquals("300.0元", ((TextView) pay.findViewById(R.id.dialog_payment_amount)).getText().toString());
        TestSupport.idle();
        // Idles so the dialog lays out, then checks each button has width and ends inside the
        // dialog window.
        for (int id : new int[] {R.id.dialog_payment_close, R.id.dialog_payment_confirm}) {
            View button = pay.findViewById(id);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            assertTrue(button.getWidth() > 0 && at[0] + button.getWidth() <= pay.getWindow().getDecorView().getWidth());
        }
        // Closing dismisses the dialog without posting an action.
        click(pay, R.id.dialog_payment_close);
        assertFalse(pay.isShowing());
        assertNull(server.last("POST", "/contracts/c1/items/i2/actions"));

        row(p, 2).findViewById(R.id.item_construct_process_operate).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.dialog_payment_confirm);
        // Confirming posts FINISH_WORK; the refetch moves i2 to status 3, shown as 待验收.
        TestSupport.waitFor(() -> server.last("POST", "/contracts/c1/items/i2/actions") != null && !p.waitingDialog.isShowing());
        assertEquals("FINISH_WORK", new JSONObject(server.last("POST", "/contracts/c1/items/i2/actions").body).get("action"));
        TestSupport.waitFor(() -> UzuooProApp.contractItems.size() == 4 && UzuooProApp.contractItems.get(2).getStatus() == 3);
        assertEquals("待验收", text(row(p, 2), R.id.item_construct_process_buildstatus));
    }

    @Test
    public void remindOwnerSendsSocketMessageFromRowAndButton() throws Exception {
        ConstructProcessActivity p = process();
        // The order must be loaded first, since the reminder frame names its owner h1.
        TestSupport.waitFor(() -> p.order != null);
        row(p, 0).findViewById(R.id.item_construct_process_operate).performClick();
        // Row 0's action passes through two confirmation dialogs before anything is sent.
        clickButton(AlertDialog.BUTTON_POSITIVE);
        clickButton(AlertDialog.BUTTON_POSITIVE);
        TestSupport.waitFor(() -> server.socketMessages("m1").stream()
                .anyMatch(m -> m.optString("type").equals("SMSG_REMIND_HO_PAY_FINAL_MONEY")));
        assertEquals("已提醒对方托付尾款", ShadowToast.getTextOfLatestToast());
        // The screen's own remind button sends a second frame after a single confirmation.
        p.findViewById(R.id.act_pro_construct_process_remind).performClick();
        clickButton(AlertDialog.BUTTON_POSITIVE);
        TestSupport.waitFor(() -> server.socketMessages("m1").stream()
                .filter(m -> m.optString("type").equals("SMSG_REMIND_HO_PAY_FINAL_MONEY")).count() == 2);
        for (JSONObject m : server.socketMessages("m1")) {
            if (m.optString("type").equals("SMSG_REMIND_HO_PAY_FINAL_MONEY")) {
                // Both remind frames target owner h1 for order o1, contract c1 and item i0, the
                // item waiting for final payment.
                assertEquals("h1|o1|c1|i0", m.getString("to") + "|" + m.getString("order_id") + "|"
                        + m.getString("contract_id") + "|" + m.getString("contractitem_id"));
            }
        }
    }

    @Test
    public void reviewButtonOpensReviewOfItem() throws Exception {
        ConstructProcessActivity p = process();
        // i3's action opens the review fetched from its reviewHref.
        ContractItemReviewDetailActivity r = started(p, row(p, 3).findViewById(R.id.item_construct_process_operate),
                ContractItemReviewDetailActivity.class);
        TestSupport.waitFor(() -> text(r.getWindow().getDecorView(), R.id.act_pro_review_detail_comment).equals("做得很好"));
        assertEquals("油漆", text(r.getWindow().getDecorView(), R.id.act_pro_review_detail_name));
        assertEquals("5分", text(r.getWindow().getDecorView(), R.id.act_pro_review_detail_score));
    }

    @Test
    public void changeListSumsAndEditPostsRoundedChange() throws Exception {
        ConstructProcessActivity p = process();
        ConstructChangeList list = started(p, row(p, 0).findViewById(R.id.item_construct_process_changeitem),
                ConstructChangeList.class);
        TestSupport.waitFor(() -> list.adapter != null && list.adapter.getCount() == 2);
        // The two changes sum to 2000 − 500 = 1500 cents; rows show each in yuan with its sign.
        assertEquals(1500, list.currentAmount);
        assertEquals(View.GONE, list.emptyView.getVisibility());
        assertEquals("+20.0 元", text(list.adapter.getView(0, null, list.listView), R.id.item_pro_change_item_price));
        assertEquals("-5.0 元", text(list.adapter.getView(1, null, list.listView), R.id.item_pro_change_item_price));

        ConstructChangeItemEdit edit = started(list, list.findViewById(R.id.act_pro_change_list_add),
                ConstructChangeItemEdit.class);
        // 0.29 yuan with decrease checked gives −29 cents, and losing focus keeps that value.
        edit.amountEdit.setText("0.29");
        edit.decreaseButton.setChecked(true);
        assertEquals(-29, edit.changeAmount);
        edit.amountEdit.getOnFocusChangeListener().onFocusChange(edit.amountEdit, false);
        assertEquals(-29, edit.changeAmount);
        assertEquals(View.GONE, edit.approvalHint.getVisibility());
        // 115.01 yuan is 11501 cents, just over the item's 11500 current price, and shows the
        // approval hint; a lone dot clears it.
        edit.amountEdit.setText("115.01");
        edit.amountEdit.getOnFocusChangeListener().onFocusChange(edit.amountEdit, false);
        assertEquals(View.VISIBLE, edit.approvalHint.getVisibility());
        edit.amountEdit.setText(".");
        edit.amountEdit.getOnFocusChangeListener().onFocusChange(edit.amountEdit, false);
        assertEquals(View.GONE, edit.approvalHint.getVisibility());
        ((CompoundButton) edit.findViewById(R.id.act_pro_change_item_edit_increase)).setChecked(true);
        edit.decreaseButton.setChecked(true);
        edit.findViewById(R.id.act_pro_change_item_edit_submit).performClick();
        assertEquals("请输入变更金额", ShadowToast.getTextOfLatestToast());

        // Submitting −0.29 posts old_price 10000 + 1500 = 11500 and new_price 11500 − 29 = 11471.
        edit.amountEdit.setText("0.29");
        edit.findViewById(R.id.act_pro_change_item_edit_submit).performClick();
        TestSupport.waitFor(edit::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        JSONObject body = new JSONObject(server.last("POST", "/contracts/c1/items/i0/changes").body);
        assertEquals(11500, body.getInt("old_price"));
        assertEquals(11471, body.getInt("new_price"));
    }

    @Test
    public void logsListOpenContentAndImage() throws Exception {
        ConstructProcessActivity p = process();
        LogActivity logs = started(p, p.findViewById(R.id.act_pro_construct_process_log), LogActivity.class);
        TestSupport.waitFor(() -> logs.buildingLogs != null);
        assertEquals(View.GONE, logs.noDataText.getVisibility());
        ListView list = (ListView) logs.findViewById(R.id.act_pro_building_log_listview);
        View row = logs.buildingLogAdapter.getView(0, null, list);
        // Log rows show the creation date and the item name.
        assertEquals(DateUtils.formatDate(1450000000), text(row, R.id.item_pro_building_log_createtime));
        assertEquals("泥工", text(row, R.id.item_pro_building_log_description));

        list.performItemClick(row, 0, 0);
        Intent next = shadowOf(logs).getNextStartedActivity();
        LogContentActivity content = Robolectric.buildActivity(LogContentActivity.class, next).setup().get();
        TestSupport.waitFor(() -> content.content != null);
        assertEquals("今天贴砖", content.descriptionText.getText().toString());
        assertEquals("泥工", content.itemNameText.getText().toString());
        LinearLayout images = (LinearLayout) content.findViewById(R.id.act_pro_log_content_images);
        // One image view per entry in images; tapping the second passes index 1.
        assertEquals(2, images.getChildCount());
        SingleLogImgActivity img = started(content, images.getChildAt(1), SingleLogImgActivity.class);
        assertEquals(1, img.getIntent().getIntExtra("index", 0));

        // Replacing the stub's log list with an empty array and reopening shows the no-data text.
        server.put("/contracts/c1/items/buildingLogs", new JSONArray());
        LogActivity none = Robolectric.buildActivity(LogActivity.class, logs.getIntent()).setup().get();
        TestSupport.waitFor(() -> none.noDataText.getVisibility() == View.VISIBLE);
    }

    @Test
    public void writeLogForChosenItem() throws Exception {
        ConstructProcessActivity p = process();
        p.findViewById(R.id.act_pro_construct_process_log).performClick();
        ActivityController<LogActivity> shown = Robolectric.buildActivity(LogActivity.class, shadowOf(p).getNextStartedActivity()).setup();
        LogActivity logs = shown.get();
        logs.findViewById(R.id.act_pro_building_log_write).performClick();
        // Writing first asks for an item in a popup listing all four contract items.
        assertTrue(logs.popupWindow.isShowing());
        ListView items = (ListView) logs.popupWindow.getContentView().findViewById(R.id.popup_choose_contract_item_listview);
        assertEquals(4, items.getAdapter().getCount());
        // Choosing row 1 picks 泥工, so the log is posted under i1 and the popup closes.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        assertFalse(logs.popupWindow.isShowing());
        Intent next = shadowOf(logs).getNextStartedActivity();
        WriteBuildingLog write = Robolectric.buildActivity(WriteBuildingLog.class, next).setup().get();
        assertEquals("泥工", text(write.getWindow().getDecorView(), R.id.act_pro_write_log_name));
        ((TextView) write.findViewById(R.id.act_pro_write_log_content)).setText("铺地砖");
        write.findViewById(R.id.act_pro_write_log_submit).performClick();
        TestSupport.waitFor(write::isFinishing);
        assertEquals("铺地砖", new JSONObject(server.last("POST", "/contracts/c1/items/i1/buildingLogs").body)
                .getString("description"));
        // Pausing and resuming refetches; the stub now returns two logs, and the new one at index
        // 1 opens with the written text.
        shown.pause().resume();
        TestSupport.waitFor(() -> logs.buildingLogs != null && logs.buildingLogs.size() == 2);
        ListView list = (ListView) logs.findViewById(R.id.act_pro_building_log_listview);
        View row = logs.buildingLogAdapter.getView(1, null, list);
        assertEquals("泥工", text(row, R.id.item_pro_building_log_description));
        list.performItemClick(row, 1, 1);
        LogContentActivity content = Robolectric.buildActivity(LogContentActivity.class, shadowOf(logs).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> content.content != null);
        assertEquals("铺地砖", content.descriptionText.getText().toString());
    }

    @Test
    public void buildingLogsShowsDaysAndNames() throws Exception {
        ConstructProcessActivity p = process();
        started(p, p.findViewById(R.id.act_pro_construct_process_log), LogActivity.class);
        // Opening LogActivity fills the static UzuooProApp.buildingLogs that BuildingLogsActivity
        // reads, so it must come first.
        TestSupport.waitFor(() -> UzuooProApp.buildingLogs.size() == 1);
        BuildingLogsActivity b = Robolectric.buildActivity(BuildingLogsActivity.class).setup().get();
        ListView list = (ListView) b.findViewById(R.id.act_pro_building_logs_listview);
        View row = list.getAdapter().getView(0, null, list);
        // The day column shows dueTime 172800 seconds as 2 days (172800 / 86400), and the row
        // names the log 贴砖 rather than its item.
        assertEquals("2", text(row, R.id.item_pro_building_log_createtime));
        assertEquals("贴砖", text(row, R.id.item_pro_building_log_description));
        b.findViewById(R.id.act_pro_building_logs_back).performClick();
        assertTrue(b.isFinishing());
    }
}
