/*
 * Robolectric tests for the merchandise screens: the list, details, deletion, adding goods with
 * photos, the verification gate and the category pickers. Each test calls goods, which seeds a
 * stub CloudServer with m1, its roles, its list under LIST and good g1, signs in and opens the
 * list from the home page. listController is kept so a test can pause and resume the list and wait
 * for the reload. Screens are chained with next and start, which take the intent the last click
 * started from the application shadow and set that activity up. mediaStore registers a provider
 * under MediaStore.AUTHORITY so album and camera flows find JPEGs written by jpeg, and the static
 * PhotoPickerState.selectedPhotos carries picked photos between the add screen and the album.
 */
package com.zentenia.uzuoobus.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.*;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.zentenia.photo.activity.*;
import com.zentenia.photo.util.*;
import com.zentenia.stub.CloudServer;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.TestSupport;
import com.zentenia.uzuoobus.UzuooProApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MerchandiseTest {

    /**
     * Used both as the seeded GET path for m1's goods and as the path new goods are POSTed to, so
     * server.last("POST", LIST) finds the body sent by the add screen.
     */
    static final String LIST = "/merchants/m1/merchandise";

    /**
     * Set by goods and read by the tests afterwards, so goods must run first.
     */
    CloudServer server;

    /**
     * Lets a test run pause().resume() on the same list instance and then wait for its
     * merchandiseList to change.
     */
    ActivityController<MyMerchandiesActivity> listController;

    /** Logs m1 in (verified as given) and opens "my goods" from the home page. */
    MyMerchandiesActivity goods(int verified, String list) {
        // verified is spliced in as a bare number. m1's worksRolesList names only craft c2 of role
        // r1, while /merchandises/roles defines c1 and c2; g1 has price 1999, an empty charge_unit
        // and two photos.
        server = TestSupport.server("{\"/merchants/m1\":{\"accountId\":\"m1\",\"phone\":\"13800000000\",\"verified\":" + verified
                + ",\"worksRolesList\":[{\"id\":\"r1\",\"name\":\"装修公司\",\"crafts\":[{\"id\":\"c2\"}]}]},"
                + "\"/merchants/roles\":[{\"id\":\"r1\",\"name\":\"装修公司\",\"crafts\":[{\"id\":\"c1\",\"name\":\"水电\"},{\"id\":\"c2\",\"name\":\"木工\"}]}],"
                + "\"" + LIST + "\":" + list + ","
                + "\"/merchandises\":[{\"id\":\"g1\",\"name\":\"瓷砖\",\"brand\":\"马可波罗\",\"model_number\":\"MK-01\",\"charge_unit\":\"\","
                + "\"description\":\"防滑\",\"price\":1999,\"photos\":[\"p1.jpg\",\"p2.jpg\"],\"categories\":{\"role\":\"r1\",\"craft\":\"c1\"}}]}");
        TestSupport.login(server, "13800000000");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.act_pro_homepage_merchandise).performClick();
        // The home-page click only records the intent; next takes it from the application shadow
        // and the list is built from it here.
        listController = Robolectric.buildActivity(MyMerchandiesActivity.class, next(MyMerchandiesActivity.class)).setup();
        return listController.get();
    }

    MyMerchandiesActivity goods() {
        // g1 is priced 1999 and g2 has no name or photos; waiting for two grid children ensures
        // both cells are laid out before tests read them.
        MyMerchandiesActivity a = goods(2, "{\"count\":2,\"merchandises\":["
                + "{\"id\":\"g1\",\"name\":\"瓷砖\",\"price\":1999,\"photos\":[\"p1.jpg\"],\"categories\":{\"role\":\"r1\",\"craft\":\"c1\"}},"
                + "{\"id\":\"g2\",\"photos\":[],\"categories\":{\"role\":\"r1\",\"craft\":\"c2\"}}]}");
        TestSupport.waitFor(() -> a.merchandiseList != null && a.gridView.getChildCount() == 2);
        return a;
    }

    static Intent next(Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken once; the class check fails early if a different screen was opened.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type, next(type)).setup().get();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void click(AdapterView<?> grid, int position) {
        // The position is passed as both position and id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 bitmap compressed as JPEG at quality 90 yields a file that decodes; the
            // parent directory is created first because subdirectories such as dcim do not yet
            // exist.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The device's media store: lists these images and scans a camera file (SDK 35 does so with a file Uri). */
    static void mediaStore(String... images) {
        ContentProvider media = new ContentProvider() {
            public boolean onCreate() { return true; }
            // Ignores the Uri, selection and sort order and returns one row per given path under
            // the caller's projection; each row has one value, so a projection with more than one
            // column makes addRow throw.
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor c = new MatrixCursor(p);
                for (String path : images) c.addRow(new Object[] {path});
                return c;
            }
            public Bundle call(String method, String arg, Bundle extras) {
                Bundle out = new Bundle();
                // Answers any method by returning arg as a file Uri under EXTRA_STREAM.
                out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
                return out;
            }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // attachInfo gives the provider its context and authority before it is registered with the
        // resolver.
        media.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }

    /** The add screen, opened from the list's add button. */
    AddMerchandiseActivity add(MyMerchandiesActivity list) {
        // start builds the add screen from the intent this click recorded, and idle runs its
        // startup work before it is returned.
        list.findViewById(R.id.act_pro_order_add_commodity).performClick();
        AddMerchandiseActivity a = start(AddMerchandiseActivity.class);
        TestSupport.idle();
        return a;
    }

    @Test
    public void myGoodsListed() {
        MyMerchandiesActivity a = goods();
        View cell = a.gridView.getChildAt(0);
        assertEquals("瓷砖", text(cell, R.id.item_commodity_name));
        // 1999 shows as "19" in the cell, while details show "19.99 元", so the list cell drops the
        // fraction.
        assertEquals("19", text(cell, R.id.item_commodity_price));
        // The role label keeps a trailing separator; crafts come from the roles list, c1 giving 水电
        // and c2 giving 木工.
        assertEquals("装修公司 | ", text(cell, R.id.item_commodity_role));
        assertEquals("水电", text(cell, R.id.item_commodit_craft));
        assertEquals("木工", text(a.gridView.getChildAt(1), R.id.item_commodit_craft));
        // Showing the cell fetches its first photo, p1.jpg, from the server.
        TestSupport.waitFor(() -> server.last("GET", "/p1.jpg") != null);
    }

    /** The first good's details, opened from the list. */
    MerchandiseDetailsActivity details() {
        MyMerchandiesActivity a = goods();
        click(a.gridView, 0);
        // Clicking a cell must also set the slide-in-from-right transition on the list.
        assertEquals(R.anim.activity_from_right, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
        MerchandiseDetailsActivity d = start(MerchandiseDetailsActivity.class);
        // The details are fetched asynchronously, so callers only get the screen once merchandise
        // is filled.
        TestSupport.waitFor(() -> d.merchandise != null);
        return d;
    }

    @Test
    public void goodOpensDetails() {
        View d = details().getWindow().getDecorView();
        assertEquals("瓷砖", text(d, R.id.act_pro_mycommoditycase_show_name));
        // The brand is shown with a trailing slash, the price 1999 as "19.99 元", and the empty
        // charge_unit as "(无)".
        assertEquals("马可波罗/", text(d, R.id.act_pro_mycommoditycase_show_brand));
        assertEquals("19.99 元", text(d, R.id.act_pro_mycommoditycase_show_price));
        assertEquals("(无)", text(d, R.id.act_pro_mycommoditycase_show_unit));
        assertEquals("水电", text(d, R.id.act_pro_mycommodity_show_craft));
        // g1 carries two photos and the content container is expected to hold two children.
        assertEquals(2, ((ViewGroup) d.findViewById(R.id.act_pro_mycommodity_show_contextText)).getChildCount());
    }

    @Test
    public void deleteAsksThenDeletes() {
        MerchandiseDetailsActivity d = details();
        d.findViewById(R.id.act_pro_mycommoditycase_show_delete).performClick();
        // The negative button must send no DELETE and leave the screen open; the positive one must
        // delete g1 on the server and finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertNull(server.last("DELETE", "/merchandises/g1"));
        assertFalse(d.isFinishing());
        d.findViewById(R.id.act_pro_mycommoditycase_show_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(d::isFinishing);
        assertNull(server.get("/merchandises/g1"));
        // Pausing and resuming the kept list makes it reload, after which only g2 remains.
        MyMerchandiesActivity list = listController.pause().resume().get();
        TestSupport.waitFor(() -> list.merchandiseList.size() == 1 && list.merchandiseList.get(0).getId().equals("g2"));
    }

    @Test
    public void addWithAlbumAndCameraPhotos() throws Exception {
        MyMerchandiesActivity list = goods();
        list.findViewById(R.id.act_pro_order_add_commodity).performClick();
        ActivityController<AddMerchandiseActivity> ctl = Robolectric.buildActivity(AddMerchandiseActivity.class, next(AddMerchandiseActivity.class)).setup();
        AddMerchandiseActivity a = ctl.get();
        // The upload token loads in the background; the empty-form submit must be answered first
        // with the missing-name toast.
        TestSupport.waitFor(() -> UzuooProApp.uploadToken != null);
        a.findViewById(R.id.act_pro_addcommodity_edit_finish).performClick();
        assertEquals("请填入名称", ShadowToast.getTextOfLatestToast());
        // One album image is registered before the camera flow, to be picked later.
        mediaStore(jpeg(new File(a.getCacheDir(), "dcim/a.jpg")).getPath());
        // camera
        click(a.photoGrid, 0);
        // The camera intent carries an EXTRA_OUTPUT file Uri; the test writes a JPEG at that path
        // as the captured photo.
        a.popupWindow.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        jpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // The add screen is paused and stopped before receiveResult and restarted afterwards, in
        // the order a real camera return would follow.
        ctl.pause().stop();
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        ctl.restart().resume();
        TestSupport.idle();
        // album
        click(a.photoGrid, 1);
        a.popupWindow.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        ctl.pause().stop();
        AlbumActivity album = start(AlbumActivity.class);
        TestSupport.idle();
        click((AdapterView<?>) album.findViewById(R.id.merch_album_grid), 0);
        album.findViewById(R.id.merch_album_done).performClick();
        assertTrue(album.isFinishing());
        ctl.restart().resume();
        // The camera photo comes first in selectedPhotos and is marked as taken with the camera.
        assertTrue(PhotoPickerState.selectedPhotos.get(0).isTakephoto());
        // With no category chosen, submit must name the category as missing; after a role is
        // chosen, "25.5" is refused as a price.
        fill(a, "木门", "TATA", "T-9", "25", "扇", "实木");
        a.findViewById(R.id.act_pro_addcommodity_edit_finish).performClick();
        assertEquals("请选择商品类别", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.act_pro_addcommodity_selecttype).performClick();
        shadowOf(a).receiveResult(next(ChooseWorkerTypeActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("workertype", UzuooProApp.worksRoles.get(0)));
        fill(a, "木门", "TATA", "T-9", "25.5", "扇", "实木");
        a.findViewById(R.id.act_pro_addcommodity_edit_finish).performClick();
        assertEquals("请填入正确的价格", ShadowToast.getTextOfLatestToast());
        fill(a, "木门", "TATA", "T-9", "25", "扇", "实木");
        // "25" is posted as 2500, so the price field takes whole units and is sent multiplied by
        // 100.
        a.findViewById(R.id.act_pro_addcommodity_edit_finish).performClick();
        TestSupport.waitFor(a::isFinishing);
        JSONObject posted = new JSONObject(server.last("POST", LIST).body);
        assertEquals("T-9", posted.getString("model_number"));
        assertEquals(2500, posted.getInt("price"));
        assertEquals("c1", posted.getJSONObject("categories").getString("craft"));
        // Both photos must have been uploaded and stored on the server, and selectedPhotos is
        // emptied once the post succeeds.
        JSONArray photos = posted.getJSONArray("photos");
        assertEquals(2, photos.length());
        for (int i = 0; i < 2; i++) assertTrue(server.get("/" + photos.getString(i)) != null);
        assertEquals(0, PhotoPickerState.selectedPhotos.size());
        // The resumed list must show three goods with the new one last, and its details carry
        // model number T-9.
        listController.pause().resume();
        TestSupport.waitFor(() -> list.merchandiseList.size() == 3 && list.gridView.getChildCount() == 3);
        assertEquals("木门", text(list.gridView.getChildAt(2), R.id.item_commodity_name));
        click(list.gridView, 2);
        MerchandiseDetailsActivity d = start(MerchandiseDetailsActivity.class);
        TestSupport.waitFor(() -> d.merchandise != null);
        assertEquals("T-9", d.merchandise.getModel_number());
    }

    /** The role a type picker returns. */
    static void chooseRole(AddMerchandiseActivity a) {
        TestSupport.waitFor(() -> UzuooProApp.worksRoles != null);
        // Calls onActivityResult directly with request code 2 instead of going through the picker
        // screens.
        a.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("workertype", UzuooProApp.worksRoles.get(0)));
    }

    static void fill(AddMerchandiseActivity a, String... values) {
        int[] ids = {R.id.act_pro_addcommodity_edit_name, R.id.act_pro_addcommodity_edit_brand, R.id.act_pro_addcommodity_edit_coding,
                R.id.act_pro_addcommodity_edit_price, R.id.act_pro_addcommodity_edit_unit, R.id.act_pro_addcommodity_edit_description};
        // values follow ids in order (name, brand, model, price, unit, description); fewer than
        // six values throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < ids.length; i++) ((EditText) a.findViewById(ids[i])).setText(values[i]);
    }

    @Test
    public void failedUploadPostsNothing() throws Exception {
        AddMerchandiseActivity a = add(goods());
        // The photo is put straight into selectedPhotos rather than picked through the album.
        ImageItem item = new ImageItem();
        item.setImagePath(jpeg(new File(a.getCacheDir(), "x.jpg")).getPath());
        PhotoPickerState.selectedPhotos.add(item);
        fill(a, "1", "1", "1", "1", "1", "1");
        chooseRole(a);
        TestSupport.waitFor(() -> UzuooProApp.uploadToken != null);
        String token = UzuooProApp.uploadToken;
        // With the token replaced the upload fails: the test expects the upload-failed toast, no
        // POST to LIST and the screen still open.
        UzuooProApp.uploadToken = "bad";
        a.findViewById(R.id.act_pro_addcommodity_edit_finish).performClick();
        TestSupport.waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.last("POST", LIST));
        assertFalse(a.isFinishing());
        // A second try sends the photo once.
        UzuooProApp.uploadToken = token;
        // After the real token is restored the post carries exactly one photo, so the failed
        // attempt left no duplicate behind.
        a.findViewById(R.id.act_pro_addcommodity_edit_finish).performClick();
        TestSupport.waitFor(a::isFinishing);
        assertEquals(1, new JSONObject(server.last("POST", LIST).body).getJSONArray("photos").length());
    }

    /** Instrumented, the listener reads Robolectric's clock, which stands still: all five are scaled in one millisecond. */
    @Test
    @Config(instrumentedPackages = "com.zentenia.uzuoobus.activity")
    public void fiveAlbumPhotosUploadFiveFiles() throws Exception {
        AddMerchandiseActivity a = add(goods());
        for (int i = 0; i < 5; i++) {
            Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
            // Each bitmap gets a different fill, so the five JPEGs differ; five distinct hashes
            // then prove five separate files were uploaded, not one file five times.
            bitmap.eraseColor(0xFF000000 + 0x330000 * i);
            File file = new File(a.getCacheDir(), "album" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ImageItem item = new ImageItem();
            item.setImagePath(file.getPath());
            PhotoPickerState.selectedPhotos.add(item);
        }
        fill(a, "1", "1", "1", "1", "1", "1");
        chooseRole(a);
        TestSupport.waitFor(() -> UzuooProApp.uploadToken != null);
        a.findViewById(R.id.act_pro_addcommodity_edit_finish).performClick();
        TestSupport.waitFor(() -> server.last("POST", LIST) != null);
        JSONArray photos = new JSONObject(server.last("POST", LIST).body).getJSONArray("photos");
        Set<String> hashes = new HashSet<>();
        // server.get returns the stored upload as a JSONObject, whose hash field identifies the
        // file content.
        for (int i = 0; i < photos.length(); i++) hashes.add(((JSONObject) server.get("/" + photos.getString(i))).getString("hash"));
        assertEquals(5, hashes.size());
    }

    @Test
    public void unverifiedGetsAuthenDialog() {
        // With verified 1 and an empty list, the empty text is shown and the grid hidden; the add
        // button then opens the verification dialog instead of the add screen.
        MyMerchandiesActivity list = goods(1, "{\"count\":0,\"merchandises\":[]}");
        TestSupport.waitFor(() -> list.noCommodityText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.gridView.getVisibility());
        list.findViewById(R.id.act_pro_order_add_commodity).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.merch_dialog_authen_cancel).performClick();
        assertFalse(dialog.isShowing());
        list.findViewById(R.id.act_pro_order_add_commodity).performClick();
        // The go button must dismiss the dialog and start AuthenActivity, whose back button
        // finishes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.merch_dialog_authen_go).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AuthenActivity authen = start(AuthenActivity.class);
        authen.findViewById(R.id.act_pro_authen_back).performClick();
        assertTrue(authen.isFinishing());
    }

    @Test
    public void albumKeepsToNineAndGalleryShowsPhoto() throws Exception {
        AddMerchandiseActivity a = add(goods());
        ImageItem item = new ImageItem();
        item.setImagePath(jpeg(new File(a.getCacheDir(), "b.jpg")).getPath());
        // Seven references to one item fill seven cells, so the add cell sits at position 7; the
        // three album images below push the total past nine.
        PhotoPickerState.selectedPhotos.addAll(Collections.nCopies(7, item));
        mediaStore(item.getImagePath(), jpeg(new File(a.getCacheDir(), "c.jpg")).getPath(), jpeg(new File(a.getCacheDir(), "d.jpg")).getPath());
        a.photoAdapter.refresh();
        TestSupport.idle();
        click(a.photoGrid, 7);
        assertTrue(a.popupWindow.isShowing());
        a.popupWindow.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        AlbumActivity album = start(AlbumActivity.class);
        AdapterView<?> grid = album.findViewById(R.id.merch_album_grid);
        TestSupport.idle();
        assertEquals(3, grid.getCount());
        for (int i = 0; i < 3; i++) click(grid, i);
        // The third album click would make ten, so it is refused with the nine-photo limit toast.
        assertEquals("最多只能选择9张图片", ShadowToast.getTextOfLatestToast());
        album.findViewById(R.id.merch_album_done).performClick();
        a.photoAdapter.refresh();
        // After done there are nine photos and nine cells, so the add cell is no longer shown at
        // the limit; position 8 is then a photo.
        assertEquals(9, a.photoAdapter.getCount());
        TestSupport.idle();
        click(a.photoGrid, 8);
        GalleryActivity g = start(GalleryActivity.class);
        // Opening the last photo shows the gallery at "9/9" with an image drawn.
        assertEquals("9/9", text(g.getWindow().getDecorView(), R.id.merch_gallery_title));
        assertTrue(((ImageView) g.findViewById(R.id.merch_gallery_image)).getDrawable() != null);
    }

    @Test
    public void typePickers() {
        AddMerchandiseActivity a = add(goods());
        a.findViewById(R.id.act_pro_addcommodity_selecttype).performClick();
        Intent type = next(ChooseWorkerTypeActivity.class);
        ChooseWorkerTypeActivity roles = Robolectric.buildActivity(ChooseWorkerTypeActivity.class, type).setup().get();
        // The role list holds the single role r1.
        TestSupport.waitFor(() -> roles.listView.getChildCount() == 1);
        click(roles.listView, 0);
        ChooseWorkerCraftActivity craft = start(ChooseWorkerCraftActivity.class);
        TestSupport.idle();
        click((AdapterView<?>) craft.findViewById(R.id.act_pro_choose_workercraft_listview), 0);
        craft.findViewById(R.id.act_pro_choose_workercraft_finish).performClick();
        // Results are chained by hand: the craft screen's result goes to the role picker, and the
        // role picker's result goes to the add screen under the original type intent.
        shadowOf(roles).receiveResult(craft.getIntent(), shadowOf(craft).getResultCode(), shadowOf(craft).getResultIntent());
        shadowOf(a).receiveResult(type, shadowOf(roles).getResultCode(), shadowOf(roles).getResultIntent());
        assertEquals("装修公司", text(a.rootView, R.id.act_pro_addcommodity_role));
        // The craft label carries the "- -" prefix before the chosen craft's name.
        assertEquals("- -水电", text(a.rootView, R.id.act_pro_addcommodity_craft));

        // The type screen lists one craft, the one m1's worksRolesList names; clicking it sets
        // RESULT_OK, and with request code 3 the craft label becomes 木工.
        AddMerchandiseTypeActivity t = Robolectric.buildActivity(AddMerchandiseTypeActivity.class).setup().get();
        AdapterView<?> crafts = t.findViewById(R.id.act_pro_addmerchandies_type_listview);
        TestSupport.idle();
        assertEquals(1, crafts.getCount());
        click(crafts, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
        a.onActivityResult(3, Activity.RESULT_OK, shadowOf(t).getResultIntent());
        assertEquals("- -木工", text(a.rootView, R.id.act_pro_addcommodity_craft));

        ChooseCommodityActivity c = Robolectric.buildActivity(ChooseCommodityActivity.class).setup().get();
        // The back button must finish the commodity chooser.
        c.findViewById(R.id.act_pro_choose_commodity_back).performClick();
        assertTrue(c.isFinishing());
    }
}
