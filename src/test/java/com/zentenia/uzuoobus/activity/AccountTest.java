/*
 * Robolectric tests of the merchant account screens. account() seeds a server with responses keyed
 * by request path, logs merchant m1 in, stores local bank cards and opens the account screen from
 * the home page. Each test then moves between screens by clicking a view and building the activity
 * whose intent that click started. It checks shown amounts, detail rows, the requests the server
 * received and the cards kept in SettingsStore.
 */
package com.zentenia.uzuoobus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentenia.cloudservice.pojo.enums.PayOrderType;
import com.zentenia.cloudservice.storage.SettingsStore;
import com.zentenia.stub.CloudServer;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.TestSupport;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.OriginalCardNmae;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Cards are kept per account id under the bankinfos setting; m2's entry checks that edits for
     * m1 leave other accounts alone, and 6222001 is reused as the duplicate number and the
     * withdraw card.
     */
    static final String CARDS = "{\"m1\":[{\"icon\":\"工商银行西湖支行\",\"name\":\"张三\",\"number\":\"6222001\"}],"
            + "\"m2\":[{\"icon\":\"农业银行\",\"name\":\"李四\",\"number\":\"6228009\"}]}";

    /**
     * Set by account(); tests read the requests it recorded and replace its responses.
     */
    CloudServer server;

    /** Logs m1 in and opens its account screen from the home page; returns once the server's account has arrived. */
    MyAccountActivity account() throws Exception {
        // Amounts are in hundredths. The balance details hold one row of type 3 for 10000, and the
        // margin details one row of type 1 for 50000.
        server = TestSupport.server("{\"/merchants/m1\":{\"accountId\":\"m1\",\"phone\":\"13800000000\",\"verified\":2},"
                + "\"/merchants/roles\":[],"
                + "\"/capitalAccount/m1\":{\"balance\":12345,\"marginBalance\":{\"owns\":50000,\"system\":20000}},"
                + "\"/capitalAccount/m1/details\":[{\"type\":3,\"amount\":10000,\"balance\":12345,\"time\":1450000000,"
                + "\"contractAddr\":\"西湖区文三路1号\",\"contractItemName\":\"水电\"}],"
                + "\"/capitalAccount/m1/margins/details\":[{\"type\":1,\"amount\":50000,\"balance\":50000,\"time\":1450000000}]}");
        TestSupport.login(server, "13800000000");
        // Written after server() has reset the settings singleton, and before any card screen
        // reads the setting.
        SettingsStore.getInstance().putString("bankinfos", CARDS);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        MyAccountActivity a = open(home, R.id.act_pro_homepage_account, MyAccountActivity.class);
        // capitalAccount is what the balance and margin rows need;
        // withdrawNeedsCardAndRowsNeedAccount shows their clicks do nothing while it is null.
        TestSupport.waitFor(() -> a.capitalAccount != null);
        return a;
    }

    /** Clicks the view and starts the activity the click asked for. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        // Robolectric records started intents instead of launching them, so the intent is built
        // into an activity here, keeping its extras; if the click started nothing, next is null
        // and the test fails on it.
        from.findViewById(viewId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void accountShowsServerAmounts() throws Exception {
        MyAccountActivity a = account();
        // 12345 / 100 gives 123.45; whole results print with one decimal, as 700.0 and 200.0
        // below.
        assertEquals("123.45", a.amountText.getText().toString());
        // The total is the balance plus both margins: 12345 + 50000 + 20000 = 82345, shown as
        // 823.45.
        assertEquals("823.45", a.allAmountText.getText().toString());
        assertEquals("700.0", a.marginAllText.getText().toString());
        assertEquals("200.0", a.systemMarginText.getText().toString());
        assertEquals("500.0", a.ownMarginText.getText().toString());
    }

    @Test
    public void balanceRowListsDetailsOrEmpty() throws Exception {
        MyAccountActivity a = account();
        CapitalDetailActivity d = open(a, R.id.act_pro_myaccount_withdraw_remain, CapitalDetailActivity.class);
        // The account screen passes the balance, 12345, to the detail screen.
        assertEquals(12345, d.amount);
        TestSupport.waitFor(() -> d.adapter.getCount() == 1);
        // The detail request must ask for the balance account type.
        assertTrue(server.last("GET", "/capitalAccount/m1/details").query.contains("accountType=balance"));
        View row = d.adapter.getView(0, null, null);
        assertEquals("工程款", text(row, R.id.item_balance_detail_type));
        assertEquals("+100.0", text(row, R.id.item_balance_detail_amount));
        assertEquals("余额：123.45", text(row, R.id.item_balance_detail_balance));
        assertEquals("水电", text(row, R.id.item_balance_detail_itemname));
        // 1450000000 s leaves 40 s past the minute in any time zone, while the day and hour depend
        // on the zone, so the pattern allows two days and any hour.
        assertTrue(text(row, R.id.item_balance_detail_time).matches("2015-12-1[34] \\d\\d:\\d\\d:40"));
        assertEquals(View.GONE, d.emptyView.getVisibility());

        // The response is replaced, and a newly opened detail screen fetches again; an empty list
        // shows emptyView with no rows.
        server.put("/capitalAccount/m1/details", new JSONArray());
        CapitalDetailActivity none = open(a, R.id.act_pro_myaccount_withdraw_remain, CapitalDetailActivity.class);
        TestSupport.waitFor(() -> none.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, none.adapter.getCount());
    }

    @Test
    public void marginRowListsMarginDetails() throws Exception {
        MyAccountActivity a = account();
        MarginDetailActivity m = open(a, R.id.act_pro_myaccount_withdraw_margin, MarginDetailActivity.class);
        // Only the own margin, 50000, is passed, not the 70000 total.
        assertEquals(50000, m.amount);
        TestSupport.waitFor(() -> m.marginAdapter.getCount() == 1);
        View row = m.marginAdapter.getView(0, null, null);
        assertEquals("充值", text(row, R.id.item_account_detail_type));
        assertEquals("+500.0", text(row, R.id.item_account_detail_amount));
        assertEquals("余额：500.0", text(row, R.id.item_account_detail_balance));
        assertEquals(m.getResources().getColor(R.color.red),
                ((TextView) row.findViewById(R.id.item_account_detail_amount)).getCurrentTextColor());
    }

    @Test
    public void withdrawSendsPaymentOrderOfTypeAndAmount() throws Exception {
        MyAccountActivity a = account();
        CapitalDetailActivity d = open(a, R.id.act_pro_myaccount_withdraw_remain, CapitalDetailActivity.class);
        WithdrawCashActivity balance = open(d, R.id.act_pro_balance_detail_withdraw_cash, WithdrawCashActivity.class);
        // payOrderType is shared static state set by each withdraw click; opening from the margin
        // screen below overwrites it with WITHDRAW_MARGIN.
        assertEquals(PayOrderType.WITHDRAW, UzuooProApp.payOrderType);
        assertEquals(12345, balance.amount);

        MarginDetailActivity m = open(a, R.id.act_pro_myaccount_withdraw_margin, MarginDetailActivity.class);
        WithdrawCashActivity w = open(m, R.id.act_pro_margin_detail_withdraw_cash, WithdrawCashActivity.class);
        assertEquals(PayOrderType.WITHDRAW_MARGIN, UzuooProApp.payOrderType);
        ShowBankCardActivity cards = open(w, R.id.act_pro_withdraw_cash_card, ShowBankCardActivity.class);
        // Picking row 0 sets a result and finishes the card screen; Robolectric does not deliver
        // it, so receiveResult hands that result intent to the withdraw screen.
        shadowOf((ListView) cards.findViewById(R.id.act_pro_show_bankcard_listview)).performItemClick(0);
        assertTrue(cards.isFinishing());
        shadowOf(w).receiveResult(new Intent(w, ShowBankCardActivity.class), Activity.RESULT_OK,
                shadowOf(cards).getResultIntent());

        w.findViewById(R.id.act_pro_withdraw_cash_submit).performClick();
        TestSupport.waitFor(w::isFinishing);
        // The body combines the order type from payOrderType, the 50000 passed from the margin
        // screen, m1's first stored card and the logged-in account id.
        JSONObject body = new JSONObject(server.last("POST", "/paymentOrders").body);
        assertEquals("WITHDRAW_MARGIN", body.getString("type"));
        assertEquals(50000, body.getInt("amount"));
        assertEquals("6222001", body.getString("card_number"));
        assertEquals("m1", body.getString("account_id"));
    }

    @Test
    public void bankCardsListAddAndCheck() throws Exception {
        account();
        ShowBankCardActivity s = Robolectric.buildActivity(ShowBankCardActivity.class).setup().get();
        // Only m1's single card is listed; m2's card stays hidden.
        assertEquals(1, s.adapter.getCount());
        AddBankCardActivity add = open(s, R.id.act_pro_show_bankcard_add, AddBankCardActivity.class);
        View finish = add.findViewById(R.id.act_pro_addbankcard_edit_finish);
        finish.performClick();
        // Checks run in order: bank name, then card number, then a match against m1's stored
        // numbers; only a new number finishes with RESULT_OK.
        assertEquals("请输入开户银行及支行名称", ShadowToast.getTextOfLatestToast());
        add.bankNameEdit.setText("建设银行");
        add.ownerNameEdit.setText("张三");
        finish.performClick();
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        add.cardNumEdit.setText("6222001");
        finish.performClick();
        assertEquals("已有原有卡号！", ShadowToast.getTextOfLatestToast());
        add.cardNumEdit.setText("6217888");
        finish.performClick();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals("6217888", ((OriginalCardNmae) shadowOf(add).getResultIntent().getSerializableExtra("bank")).getCardNumber());
        // The new card is appended to m1's array as index 1, and m2's entry is unchanged.
        JSONArray saved = new JSONObject(SettingsStore.getInstance().getString("bankinfos")).getJSONArray("m1");
        assertEquals(2, saved.length());
        assertEquals("建设银行", saved.getJSONObject(1).getString("icon"));
        assertEquals("6228009", new JSONObject(SettingsStore.getInstance().getString("bankinfos"))
                .getJSONArray("m2").getJSONObject(0).getString("number"));

        // Feeding the add result back makes the list append the returned card.
        shadowOf(s).receiveResult(new Intent(s, AddBankCardActivity.class), Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertEquals(2, s.adapter.getCount());
        assertEquals("6217888", s.cards.get(1).getCardNumber());
    }

    @Test
    public void inviteCodeAndRechargeOpenAndGoBack() throws Exception {
        MyAccountActivity a = account();
        InviteCodeActivity invite = open(a, R.id.act_pro_myaccount_systemmargin_layout, InviteCodeActivity.class);
        invite.findViewById(R.id.act_pro_invite_code_back).performClick();
        assertTrue(invite.isFinishing());
        BondRechargeActivity recharge = open(a, R.id.bond_recharge_btn, BondRechargeActivity.class);
        recharge.findViewById(R.id.act_pro_bond_recharge_back).performClick();
        assertTrue(recharge.isFinishing());
        // Opening and leaving these screens sends no payment order.
        assertNull(server.last("POST", "/paymentOrders"));
    }

    @Test
    public void withdrawNeedsCardAndRowsNeedAccount() throws Exception {
        MyAccountActivity a = account();
        // Built directly with an amount but no chosen card, so submit stops at the card check.
        WithdrawCashActivity w = Robolectric.buildActivity(WithdrawCashActivity.class,
                new Intent().putExtra("amount", 100)).setup().get();
        w.findViewById(R.id.act_pro_withdraw_cash_submit).performClick();
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        // Gives any request time to reach the server before checking that none did.
        TestSupport.idle();
        assertNull(server.last("POST", "/paymentOrders"));
        assertFalse(w.isFinishing());

        // With capitalAccount cleared, both row clicks start nothing, so no intent is recorded.
        a.capitalAccount = null;
        a.findViewById(R.id.act_pro_myaccount_withdraw_remain).performClick();
        a.findViewById(R.id.act_pro_myaccount_withdraw_margin).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
