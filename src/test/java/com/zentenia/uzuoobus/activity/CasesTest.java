/*
 * Robolectric tests of a merchant's decoration cases: listing, viewing, deleting and adding one
 * with photos. cases() seeds a server with one role, a case list and one case detail, logs m1 in
 * and opens the list from the home page. Tests move between screens by clicking and building the
 * activity whose intent the click recorded. Photo picking shares PhotoPickerState with the album,
 * and TestSupport resets it before each test.
 */
package com.zentenia.uzuoobus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.zentenia.photo.activity.AlbumActivity;
import com.zentenia.photo.activity.GalleryActivity;
import com.zentenia.photo.util.PhotoPickerState;
import com.zentenia.stub.CloudServer;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.TestSupport;
import com.zentenia.uzuoobus.UzuooProApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CasesTest {

    /**
     * Base path of m1's cases; a case's own path appends its id.
     */
    static final String CASES = "/merchants/m1/decorationCases";

    CloudServer server;

    /** Logs m1 in and opens its cases from the home page, once the list has arrived. */
    MyDecorationCase cases() {
        // m1 works only craft k2 of role r1, while the role offers k1 and k2, so the craft picker
        // lists one entry. The list gives c1 four photos and c2 one; c1's own path returns just
        // two photos and a description.
        server = TestSupport.server("{\"/merchants/m1\":{\"accountId\":\"m1\",\"phone\":\"13800000000\",\"verified\":2,"
                + "\"worksRolesList\":[{\"id\":\"r1\",\"crafts\":[{\"id\":\"k2\"}]}]},"
                + "\"/merchants/roles\":[{\"id\":\"r1\",\"name\":\"工人\",\"crafts\":[{\"id\":\"k1\",\"name\":\"木工\"},{\"id\":\"k2\",\"name\":\"水电\"}]}],"
                + "\"" + CASES + "\":[{\"id\":\"c1\",\"craft\":\"k2\",\"photos\":[\"p1\",\"p2\",\"p3\",\"p4\"],\"create_time\":0},"
                + "{\"id\":\"c2\",\"craft\":\"k2\",\"photos\":[\"p5\"],\"create_time\":60}],"
                + "\"" + CASES + "/c1\":{\"id\":\"c1\",\"craft\":\"k2\",\"description\":\"三室两厅\",\"photos\":[\"p1\",\"p2\"],\"create_time\":0}}");
        TestSupport.login(server, "13800000000");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        MyDecorationCase a = open(home, home.findViewById(R.id.act_pro_homepage_case), MyDecorationCase.class);
        TestSupport.waitFor(() -> a.cases != null);
        return a;
    }

    /** Clicks the view and starts the activity the click asked for. */
    <T extends Activity> T open(Activity from, View view, Class<T> type) {
        view.performClick();
        return start(from, type);
    }

    <T extends Activity> T start(Activity from, Class<T> type) {
        // Robolectric only records started intents, so the recorded one is built into an activity
        // with its extras.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static String text(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    static View row(MyDecorationCase a, int position) {
        ListView list = (ListView) a.findViewById(R.id.act_pro_mycase_list);
        // Builds a fresh row from the adapter with the list as parent, so each call returns a new
        // view.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void listShowsCasesWithUpToThreePhotosAndGoesBack() {
        MyDecorationCase a = cases();
        assertEquals(2, a.caseAdapter.getCount());
        assertEquals(View.GONE, a.noCasesText.getVisibility());
        View first = row(a, 0), second = row(a, 1);
        // c1 has four photos but a row has three image views, all shown; c2's single photo shows
        // image1 and hides image2.
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_mycase_image3).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.item_mycase_image1).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.item_mycase_image2).getVisibility());
        // Compared with formatTime itself, so the check holds whatever format formatTime uses.
        assertEquals(MyDecorationCase.formatTime(60), text(second, R.id.item_mycase_time));
        // The row images load from the server by photo key, so requests for p3 and p5 show that
        // both rows' images were fetched.
        TestSupport.waitFor(() -> server.last("GET", "/p3") != null && server.last("GET", "/p5") != null);
        a.findViewById(R.id.act_pro_mycase_back).performClick();
        assertTrue(a.isFinishing());
    }

    MyDecorationCaseShowActivity show(MyDecorationCase a) {
        ListView list = (ListView) a.findViewById(R.id.act_pro_mycase_list);
        // Row 0 is c1, so the detail screen fetches CASES/c1.
        list.performItemClick(row(a, 0), 0, 0);
        MyDecorationCaseShowActivity s = start(a, MyDecorationCaseShowActivity.class);
        TestSupport.waitFor(() -> s.decorationCase != null);
        return s;
    }

    @Test
    public void rowOpensTheCaseTheServerReturns() {
        MyDecorationCaseShowActivity s = show(cases());
        // The case's craft id k2 is shown by its name from the roles list.
        assertEquals("水电", text(s.getWindow().getDecorView(), R.id.act_pro_mycase_show_craft));
        assertEquals("三室两厅", text(s.getWindow().getDecorView(), R.id.act_pro_mycase_show_description));
        // three text views, then one image per photo
        assertEquals(5, ((android.view.ViewGroup) s.findViewById(R.id.act_pro_mycase_show_photos)).getChildCount());
    }

    /** The dialog's buttons have blank text, so Android shows none: a user can only go back from it. */
    @Test
    public void showDeleteAsksAndBackKeepsTheCase() {
        MyDecorationCaseShowActivity s = show(cases());
        s.findViewById(R.id.act_pro_mycase_show_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确认删除这个案例吗？", shadowOf(dialog).getMessage().toString());
        // With the positive button hidden, the dialog cannot confirm the delete.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        dialog.onBackPressed();
        TestSupport.idle();
        assertFalse(dialog.isShowing());
        // Backing out sends no DELETE and leaves the case screen open.
        assertNull(server.last("DELETE", CASES + "/c1"));
        assertFalse(s.isFinishing());
    }

    @Test
    public void listDialogDeletesTheCaseItHolds() {
        MyDecorationCase a = cases();
        // Each delete click opens the activity's dialog for that row's case; cancel must close it
        // without deleting.
        row(a, 1).findViewById(R.id.item_mycase_delete).performClick();
        a.dialog.findViewById(R.id.merch_dialog_confirm_cancel).performClick();
        assertFalse(a.dialog.isShowing());
        row(a, 1).findViewById(R.id.item_mycase_delete).performClick();
        // Confirming deletes c2, the case of row 1.
        a.dialog.findViewById(R.id.merch_dialog_confirm_ok).performClick();
        assertFalse(a.dialog.isShowing());
        TestSupport.waitFor(() -> server.last("DELETE", CASES + "/c2") != null);
        assertNull(server.last("DELETE", CASES + "/c1"));
        // After the DELETE the list drops c2 and keeps c1.
        TestSupport.waitFor(() -> a.caseAdapter.getCount() == 1);
        assertEquals("c1", a.cases.get(0).getId());
    }

    @Test
    public void addCaseWithCameraAndAlbumPhotos() throws Exception {
        MyDecorationCase a = cases();
        // An image file is made in the cache and passed to MerchandiseTest.mediaStore before the
        // album opens, so the album grid has a cell 0 to pick.
        MerchandiseTest.mediaStore(MerchandiseTest.jpeg(new File(a.getCacheDir(), "dcim/b.jpg")).getPath());
        MyDecorationCaseEdit e = open(a, a.findViewById(R.id.act_pro_mycase_add), MyDecorationCaseEdit.class);
        // The edit screen loads an upload token for the photo upload on submit; the test waits for
        // it.
        TestSupport.waitFor(() -> UzuooProApp.uploadToken != null);
        e.nameText.performClick();
        assertTrue(e.popupWindow.isShowing());
        ListView crafts = (ListView) e.popupWindow.getContentView().findViewById(R.id.popup_mycase_contracts_list);
        // Only k2, the craft m1 works, is offered, not k1.
        assertEquals(1, crafts.getAdapter().getCount());
        crafts.performItemClick(null, 0, 0);
        assertFalse(e.popupWindow.isShowing());
        assertEquals("k2", e.craftId);
        assertEquals("水电", e.nameText.getText().toString());
        e.descriptionEdit.setText("两居室");

        MyDecorationCaseItemEdit p = open(e, e.findViewById(R.id.act_pro_mycase_edit_photos), MyDecorationCaseItemEdit.class);
        GridView grid = (GridView) p.findViewById(R.id.act_pro_mycase_item_edit_grid);
        assertEquals(1, grid.getAdapter().getCount());
        // "+" cell, then the camera
        grid.performItemClick(null, 0, 0);
        assertTrue(p.popupWindow.isShowing());
        p.popupWindow.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        assertFalse(p.popupWindow.isShowing());
        // The camera is started for a result, with EXTRA_OUTPUT naming the file to write.
        Intent camera = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test writes a JPEG at that path in place of the camera and returns RESULT_OK with no
        // data, so the screen reads the file it named.
        MerchandiseTest.jpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(p).receiveResult(camera, Activity.RESULT_OK, null);
        // progress counts photos processed so far; one photo plus the add cell gives two grid
        // cells.
        TestSupport.waitFor(() -> PhotoPickerState.progress == 1 && grid.getAdapter().getCount() == 2);
        // the album appends to the shared list; the grid catches up when it comes back
        grid.performItemClick(null, 1, 1);
        p.popupWindow.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent album = shadowOf(p).getNextStartedActivityForResult().intent;
        AlbumActivity picker = Robolectric.buildActivity(AlbumActivity.class, album).setup().get();
        TestSupport.idle();
        MerchandiseTest.click((AdapterView<?>) picker.findViewById(R.id.merch_album_grid), 0);
        picker.findViewById(R.id.merch_album_done).performClick();
        // Even a canceled result shows the picked photo: progress reaches 2 and the grid shows
        // three cells.
        shadowOf(p).receiveResult(album, Activity.RESULT_CANCELED, null);
        TestSupport.waitFor(() -> PhotoPickerState.progress == 2 && grid.getAdapter().getCount() == 3);
        grid.performItemClick(null, 0, 0);
        // A photo cell opens GalleryActivity at its own position instead of the popup.
        Intent gallery = shadowOf(p).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(0, gallery.getIntExtra("", -1));
        p.findViewById(R.id.act_pro_mycase_item_edit_back).performClick();
        assertTrue(p.isFinishing());

        e.findViewById(R.id.act_pro_mycase_edit_submit).performClick();
        TestSupport.waitFor(() -> server.last("POST", CASES) != null);
        JSONObject body = new JSONObject(server.last("POST", CASES).body);
        assertEquals("k2", body.getString("craft"));
        assertEquals("两居室", body.getString("description"));
        // photos holds two keys, one per picked photo; the second key's upload is checked by
        // fetching it from the server.
        assertEquals(2, body.getJSONArray("photos").length());
        assertNotNull(server.get("/" + body.getJSONArray("photos").getString(1)));
        TestSupport.waitFor(e::isFinishing);
        // A completed submit empties the shared selectedPhotos list.
        assertEquals(0, PhotoPickerState.selectedPhotos.size());
    }
}
