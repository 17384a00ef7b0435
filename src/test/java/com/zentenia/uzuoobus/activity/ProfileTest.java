/*
 * Drives the merchant profile screens under Robolectric against a local server seeded with DATA.
 * Each test logs in, opens a screen by clicking its view, plays the child activity's finish back
 * into its parent with back, and then checks both what was POSTed and what the parent shows. The
 * static helpers carry that flow: open clicks a view and hands off to started, which takes the
 * next started intent and builds that activity from it. sent polls, since a save's POST may be
 * recorded after the click returns. Every test needs home first, because home sets the server
 * field that sent reads.
 */
package com.zentenia.uzuoobus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zentenia.stub.CloudServer;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.TestSupport;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.WorksRoles;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * REST paths mapped to the JSON the server answers. Merchant m1 (the login phone) already
     * holds role r1 with craft c1 and region sc. The role list offers r1 with crafts c1 to c3 and
     * r2 with c9. The division has one province with city hz and regions xh, sc and bj in that
     * order. The counts and orders the tests assert all follow from this.
     */
    static final String DATA = "{\"/merchants/m1\":{\"accountId\":\"m1\",\"phone\":\"13800000000\",\"verified\":2,"
            + "\"name\":\"老王装修\",\"contact\":\"13800000000\",\"regions\":[\"sc\"],"
            + "\"worksRolesList\":[{\"id\":\"r1\",\"crafts\":[{\"id\":\"c1\"}]}]},"
            + "\"/merchants/roles\":[{\"id\":\"r1\",\"name\":\"装修工\",\"crafts\":[{\"id\":\"c1\",\"name\":\"水电\"},"
            + "{\"id\":\"c2\",\"name\":\"木工\"},{\"id\":\"c3\",\"name\":\"油漆\"}]},"
            + "{\"id\":\"r2\",\"name\":\"设计师\",\"crafts\":[{\"id\":\"c9\",\"name\":\"平面\"}]}],"
            + "\"/countries/CN/administrativeDivision\":[{\"cities\":[{\"id\":\"hz\",\"name\":\"杭州\",\"regions\":["
            + "{\"id\":\"xh\",\"name\":\"西湖区\"},{\"id\":\"sc\",\"name\":\"上城区\"},{\"id\":\"bj\",\"name\":\"滨江区\"}]}]}]}";

    /**
     * Set by home and read by sent, so every test must go through home, directly or via selfInfo,
     * before it calls sent.
     */
    CloudServer server;

    HomePageActivity home() {
        server = TestSupport.server(DATA);
        TestSupport.login(server, "13800000000");
        // setup runs create, start and resume, so the activity's views exist and its first loads
        // have begun.
        return Robolectric.buildActivity(HomePageActivity.class).setup().get();
    }

    SelfInfoActivity selfInfo() {
        SelfInfoActivity s = open(home(), R.id.act_pro_homepage_selfinfo, SelfInfoActivity.class);
        // Waits until the cached provinces hold exactly one entry, matching the single element of
        // DATA's division, so region screens have their data.
        TestSupport.waitFor(() -> UzuooProApp.provinces.size() == 1);
        return s;
    }

    static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        return started(from, type);
    }

    static <T extends Activity> T started(Activity from, Class<T> type) {
        // Takes the next intent from the shadow's queue of started activities. Calling this twice
        // therefore sees two different starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building from the captured intent is what carries its extras, such as from, into the
        // child.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Hands the finished child's result to the parent that started it. */
    static void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // Passing the intent the child was started with lets the shadow find the request code the
        // parent used for it.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        TestSupport.idle();
    }

    static void click(Activity a, int listId, int position) {
        ListView list = (ListView) a.findViewById(listId);
        // A Robolectric ListView has no row views until populated; doing this first gives
        // performItemClick a row at position.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(position);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    JSONObject sent(String path) throws Exception {
        // Polls until a POST to path is recorded, then parses the latest such body, so a second
        // save to the same path yields the newer one.
        TestSupport.waitFor(() -> server.last("POST", path) != null);
        return new JSONObject(server.last("POST", path).body);
    }

    @Test
    public void shopNameIsSentAndShown() throws Exception {
        SelfInfoActivity s = selfInfo();
        assertEquals("老王装修", s.nameText.getText().toString());
        ChangeNameActivity c = open(s, R.id.act_pro_selfinfo_name_layout, ChangeNameActivity.class);
        assertEquals("老王装修", c.nameEdit.getText().toString());
        // An empty name must be refused on the spot: a toast and no request to shopName.
        c.nameEdit.setText("");
        c.findViewById(R.id.act_pro_changename_save).performClick();
        TestSupport.idle();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("POST", "/merchants/m1/shopName"));
        c.nameEdit.setText("新店");
        c.findViewById(R.id.act_pro_changename_save).performClick();
        assertEquals("新店", sent("/merchants/m1/shopName").getString("shop_name"));
        TestSupport.waitFor(c::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The name field then reflects the result delivered through back.
        back(s, c);
        assertEquals("新店", s.nameText.getText().toString());
    }

    @Test
    public void contactIsCheckedSentAndShown() throws Exception {
        SelfInfoActivity s = selfInfo();
        ChangeContactActivity c = open(s, R.id.act_pro_selfinfo_contact_layout, ChangeContactActivity.class);
        assertEquals("13800000000", c.contactEdit.getText().toString());
        // Letters make the number invalid. The toast is checked before idle, so the check runs
        // inside the click itself.
        c.contactEdit.setText("abc12345");
        c.findViewById(R.id.act_pro_changecontact_save).performClick();
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
        // Idling before the null check makes sure no POST was merely delayed.
        TestSupport.idle();
        assertNull(server.last("POST", "/merchants/m1/contact"));
        // A number with an area code and a dash is accepted.
        c.contactEdit.setText("0571-88886666");
        c.findViewById(R.id.act_pro_changecontact_save).performClick();
        assertEquals("0571-88886666", sent("/merchants/m1/contact").getString("contact"));
        TestSupport.waitFor(c::isFinishing);
        back(s, c);
        assertEquals("0571-88886666", s.contactText.getText().toString());
    }

    @Test
    public void craftsListsMissingOnesAndSendsAll() throws Exception {
        SelfInfoActivity s = selfInfo();
        // m1 already holds craft c1 of role r1, so only c1's name shows.
        assertEquals("水电", text(s, R.id.act_pro_selfinfo_crafts));
        ChangeCraftsActivity c = open(s, R.id.act_pro_selfinfo_crafts_layout, ChangeCraftsActivity.class);
        // The editor lists r1's crafts not yet held, c2 then c3, so index 1 is c3.
        assertEquals(2, c.allCrafts.size());
        assertEquals("油漆", c.allCrafts.get(1).getName());
        c.findViewById(R.id.act_pro_changecrafts_save).performClick();
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        // Position 1 picks c3, then position 0 picks c2 and the repeat click drops it again,
        // leaving only c3 selected.
        click(c, R.id.act_pro_changecrafts_listview, 1);
        click(c, R.id.act_pro_changecrafts_listview, 0);
        click(c, R.id.act_pro_changecrafts_listview, 0);
        c.findViewById(R.id.act_pro_changecrafts_save).performClick();
        JSONObject role = sent("/merchants/m1/roles").getJSONArray("roles").getJSONObject(0);
        assertEquals("r1", role.getString("role_id"));
        // The held c1 is sent along with the new c3.
        assertEquals("[\"c1\",\"c3\"]", role.getJSONArray("crafts").toString());
        TestSupport.waitFor(c::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Self info refreshes to the names of c1 and c3, and a second editor then offers only c2.
        TestSupport.waitFor(() -> "水电 油漆".equals(text(s, R.id.act_pro_selfinfo_crafts)));
        ChangeCraftsActivity again = open(s, R.id.act_pro_selfinfo_crafts_layout, ChangeCraftsActivity.class);
        assertEquals(1, again.allCrafts.size());
        assertEquals("木工", again.allCrafts.get(0).getName());
    }

    @Test
    public void rolePickerReturnsChosenCraftsAndSavesThem() throws Exception {
        HomePageActivity h = home();
        ChooseWorkerTypeActivity t = open(h, R.id.act_pro_homepage_workertype, ChooseWorkerTypeActivity.class);
        TestSupport.waitFor(() -> t.listView.getAdapter() != null);
        // Both roles of DATA's role list, r1 and r2.
        assertEquals(2, t.listView.getAdapter().getCount());
        // Choosing r1 starts the craft picker from within the role picker, not from home.
        click(t, R.id.act_pro_choose_workertype_listview, 0);
        ChooseWorkerCraftActivity c = started(t, ChooseWorkerCraftActivity.class);
        assertEquals(2, c.from);
        // Position 2 is c3, and the count reads 2 because c1 is counted too; the POST below
        // confirms that c1 stays chosen.
        click(c, R.id.act_pro_choose_workercraft_listview, 2);
        assertEquals("2", c.chosenCountView.getText().toString());
        c.findViewById(R.id.act_pro_choose_workercraft_finish).performClick();
        back(t, c);
        // The picked role travels back as a serializable extra under workertype, with c1 then c3.
        WorksRoles picked = (WorksRoles) shadowOf(t).getResultIntent().getSerializableExtra("workertype");
        assertEquals(2, picked.getCrafts().size());
        assertEquals("油漆", picked.getCrafts().get(1).getName());
        back(h, t);
        assertEquals("选择工种：装修工", text(h, R.id.act_pro_homepage_workertype));
        JSONObject role = sent("/merchants/m1/roles").getJSONArray("roles").getJSONObject(0);
        assertEquals("r1", role.getString("role_id"));
        assertEquals("[\"c1\",\"c3\"]", role.getJSONArray("crafts").toString());
        // Waits until the app's cached user info holds both crafts before opening self info to
        // check its craft text.
        TestSupport.waitFor(() -> UzuooProApp.userInfo.getWorksRolesList().get(0).getCrafts().size() == 2);
        assertEquals("水电 油漆", text(open(h, R.id.act_pro_homepage_selfinfo, SelfInfoActivity.class), R.id.act_pro_selfinfo_crafts));
    }

    @Test
    public void regionsArePickedWithinLimitAndSent() throws Exception {
        SelfInfoActivity s = selfInfo();
        // City hz followed by the held region sc.
        TestSupport.waitFor(() -> "杭州 上城区".equals(s.regionsText.getText().toString()));
        ChooseCityActivity city = open(s, R.id.act_pro_selfinfo_regions_layout, ChooseCityActivity.class);
        assertEquals("杭州", city.cities.get(0).getName());
        click(city, R.id.act_pro_choose_city_listview, 0);
        ChooseRegionActivity r = started(city, ChooseRegionActivity.class);
        // The region screen shows the limit of 2.
        assertEquals("2", text(r, R.id.act_pro_choose_region_totalno));
        // Position 0 is xh, which joins the held sc. Position 2, bj, would be a third region, so
        // it is refused with a toast and the count stays at 2.
        click(r, R.id.act_pro_choose_region_listview, 0);
        click(r, R.id.act_pro_choose_region_listview, 2);
        assertEquals("最多只能选择2个区域", ShadowToast.getTextOfLatestToast());
        assertEquals("2", r.chosenCountView.getText().toString());
        r.findViewById(R.id.act_pro_choose_region_finish).performClick();
        // The result is handed back two levels: region to city, then city to self info.
        back(city, r);
        back(s, city);
        JSONObject body = sent("/merchants/m1/regions");
        // type is the city id. values holds xh and sc, shown after the city name in the division's
        // order.
        assertEquals("hz", body.getString("type"));
        assertEquals(2, body.getJSONArray("values").length());
        assertEquals("杭州 西湖区 上城区", s.regionsText.getText().toString());
        assertTrue(UzuooProApp.userInfo.getRegions().contains("xh"));
    }

    @Test
    public void addressAndAgreementOpenAndGoBack() {
        SelfInfoActivity s = selfInfo();
        CompanyAddrActivity addr = open(s, R.id.act_pro_selfinfo_addr_layout, CompanyAddrActivity.class);
        addr.findViewById(R.id.act_pro_companyaddr_back).performClick();
        assertTrue(addr.isFinishing());
        // Built without setup, so none of its lifecycle methods have run.
        MakeContractActivity contract = Robolectric.buildActivity(MakeContractActivity.class).get();
        new AgreementClickListener(contract).onClick(null);
        AgreementActivity agreement = started(contract, AgreementActivity.class);
        // getIntExtra defaults to 0 when the extra is missing, so this passes only if from was set
        // to 2.
        assertEquals(2, agreement.getIntent().getIntExtra("from", 0));
        agreement.findViewById(R.id.act_pro_agreement_back).performClick();
        assertTrue(agreement.isFinishing());
    }
}
