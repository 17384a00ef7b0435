/*
 * Runs the add-goods form. It has text fields for name, brand, model number, price, description
 * and charge unit, a category picked in another activity, and photos kept in the static
 * PhotoPickerState.selectedPhotos list, which onCreate clears so each visit starts empty. Photos
 * come from a popup offering camera or album. A camera shot comes back through onActivityResult,
 * is re-saved as a new file and added to that shared list, and onRestart refreshes the grid
 * adapter to show it. validateMerchandise checks the form and buildMerchandiseJson turns it into a
 * JSON object. A local broadcast receiver, registered in initViews and removed in onDestroy,
 * listens for two app actions.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentenia.photo.util.ImageItem;
import com.zentenia.photo.util.ImageCompressor;
import com.zentenia.photo.util.PhotoPickerLauncher;
import com.zentenia.photo.util.PhotoPickerState;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.util.TextChecker;
import com.zentenia.uzuoobus.pojo.WorksRoles;
import com.zentenia.uzuoobus.pojo.WorksRolesCrafts;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddMerchandiseActivity extends Activity {
    private TextView craftText;
    private TextView roleText;
    View rootView;

    PopupWindow popupWindow = null;
    LinearLayout popupLayout ;
    /**
     * Holds 1, the same request code openCamera passes and case 1 of onActivityResult handles.
     */
    int photoRequestCode = 1;
    int uploadedCount = 0;

    /**
     * Starts as an empty list in initViews.
     */
    List<String> photoPaths;
    JSONObject formJson;

    private TextView finishButton;//完成按钮
    private ImageView backButton;//返回按钮
    private LinearLayout typeLayout;//商品详细类别布局

    /**
     * Static, so every instance shares it, and each onCreate replaces it with a fresh decode.
     */
    public static Bitmap placeholderBitmap;
    /**
     * Each instance holds its own receiver, and onDestroy unregisters it.
     */
    private MerchandiseBroadcastReceiver receiver;

    /**
     * @brief 控件
     */
    EditText nameEdit;//名称
    EditText brandEdit;//品牌
    EditText codingEdit;//货号、型号
    EditText priceEdit;//价格
    EditText descriptionEdit;//描述
    EditText unitEdit;//收费单位
    MerchandisePhotoGridAdapter photoAdapter;
    GridView photoGrid;

    /**
     * Set by openCamera and read back in case 1 of onActivityResult, which deletes the file once
     * its copy is saved.
     */
    private File captureFile;//存储拍的照片
    private Uri captureUri;//返回已拍摄的图片

    /**
     * Stays null until a category result (request code 2 or 3) arrives. validateMerchandise
     * refuses the form while it is null.
     */
    private WorksRoles selectedRole;//选中角色

    /**
     * 商品json对象
     */
    private JSONObject merchandiseJson = null;

    /**
     * Reads the edit fields at call time and copies the given photo list, in order, into "photos".
     * Integer.parseInt throws NumberFormatException, which is not caught here, so the price text
     * must first pass validateMerchandise.
     */
    final JSONObject buildMerchandiseJson(List<String> photos ){
        JSONObject result = new JSONObject();
        try {
            result.put("name", nameEdit.getText().toString() );
            result.put("brand", brandEdit.getText().toString());
            result.put("model_number", codingEdit.getText().toString() );
            result.put("charge_unit", unitEdit.getText().toString());
            // validateMerchandise lets only a whole number of up to 7 digits through, so parseInt
            // and the product fit. It is sent multiplied by 100: an entry of 25 is sent as 2500.
            int pricenum = Integer.parseInt(priceEdit.getText().toString());
            result.put("price", 100 * pricenum);
            result.put("description", descriptionEdit.getText().toString());

            // "categories" is added only when a role is chosen. It holds the role id and, if the
            // role has crafts, the id of the first craft only. For a role with crafts [c1, c2],
            // only c1's id is sent.
            JSONObject categories = new JSONObject();
            if (selectedRole != null) {
                categories.put("role", selectedRole.getId());
                if (selectedRole.getCrafts().size() > 0) {
                     categories.put("craft", selectedRole.getCrafts().get(0).getId());
                }
                result.put("categories", categories);
            }

            JSONArray imgarray = new JSONArray();
            for ( int i=0; i < photos.size(); i++ ){
                imgarray.put(photos.get(i));
            }
            result.put("photos", imgarray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * @brief 检查商品信息
     * @return true 如果通过验证, false 如果验证失败
     */
    final boolean validateMerchandise(String name, String brand, String modelNumber, String price, 
    		                          String description, String unit) {
        // Checks run in a fixed order. The first failure shows its toast and returns false, so at
        // most one message appears per attempt.
        if(TextChecker.isEmpty(name)){
            Toast.makeText(AddMerchandiseActivity.this, "请填入名称", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextChecker.isEmpty(brand)){
            Toast.makeText(AddMerchandiseActivity.this, "请填入品牌", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextChecker.isEmpty(modelNumber)){
            Toast.makeText(AddMerchandiseActivity.this, "请填入型号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextChecker.isEmpty(price)){
            Toast.makeText(AddMerchandiseActivity.this, "请填入价格", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The price must be 1 to 7 digits and nothing else. "25" and "0025" pass, while "25.5",
        // "-5" and "12345678" fail.
        if(!price.matches("\\d{1,7}")){
            Toast.makeText(AddMerchandiseActivity.this, "请填入正确的价格", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextChecker.isEmpty(description)){
            Toast.makeText(AddMerchandiseActivity.this, "请填入描述", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Photos are checked in the shared PhotoPickerState list, not passed in as a parameter.
        if (PhotoPickerState.selectedPhotos.size()==0) {
            Toast.makeText(AddMerchandiseActivity.this, "请选择商品图片", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextChecker.isEmpty(unit)) {
            Toast.makeText(AddMerchandiseActivity.this, "请填入单位", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The goods list and the details show each good's categories.
        if (selectedRole == null) {
            Toast.makeText(AddMerchandiseActivity.this, "请选择商品类别", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * @brief 初始化控件
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.act_pro_addcommodity_edit_back);//返回按钮
        finishButton = (TextView) findViewById(R.id.act_pro_addcommodity_edit_finish);//编辑商品完成按钮
        nameEdit = (EditText) findViewById(R.id.act_pro_addcommodity_edit_name);//商品名称
        brandEdit = (EditText) findViewById(R.id.act_pro_addcommodity_edit_brand);//品牌
        codingEdit = (EditText) findViewById(R.id.act_pro_addcommodity_edit_coding);//输入货号和型号
        priceEdit = (EditText) findViewById(R.id.act_pro_addcommodity_edit_price);//价格
        unitEdit = (EditText) findViewById(R.id.act_pro_addcommodity_edit_unit);
        roleText = (TextView) findViewById(R.id.act_pro_addcommodity_role);
        craftText = (TextView) findViewById(R.id.act_pro_addcommodity_craft);
        descriptionEdit = (EditText) findViewById(R.id.act_pro_addcommodity_edit_description);//商品的具体描述
        photoGrid = (GridView) findViewById(R.id.act_pro_addcommodity_gridview);//用户选择显示的图片
        // A transparent selector hides the pressed highlight on grid cells.
        photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        typeLayout = (LinearLayout) findViewById(R.id.act_pro_addcommodity_selecttype);


        //弹出框
        popupWindow = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        popupLayout = (LinearLayout) view.findViewById(R.id.ll_popup);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        Button cameraButton = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button albumButton = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button cancelButton = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        parent.setOnClickListener(new PopupLayoutClickListener(this));
        cameraButton.setOnClickListener(new AddMerchandiseCameraListener(this));
        albumButton.setOnClickListener(new PopupPhotoListener(this));

        cancelButton.setOnClickListener(new AddMerchandiseDismissListener(this));

        // The adapter is filled before it is attached. onRestart refreshes it again after the
        // picker or camera returns.
        photoAdapter = new MerchandisePhotoGridAdapter(this, AddMerchandiseActivity.this);//图片显示到gridview中
        photoAdapter.refresh();
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new PhotoGridItemClickListener(this));

        backButton.setOnClickListener(new FinishClickListener(this));
        // Created before the submit listener is attached.
        photoPaths = new ArrayList<>();
        finishButton.setOnClickListener(new AddMerchandiseSubmitListener(this));
        typeLayout.setOnClickListener( new MerchandiseTypeOpenListener(this));

        // initViews runs only from onCreate, so each instance registers its receiver once.
        // LocalBroadcastManager delivers only broadcasts sent inside this process.
        IntentFilter filter = new IntentFilter("com.zentenia.uzuoo.POST_MERCHANDISE_INFO");
        filter.addAction("com.zentenia.uzuoo.GET_WORKER_ROLES");
        receiver = new MerchandiseBroadcastReceiver(AddMerchandiseActivity.this);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    public void openCamera(){

        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoDir = new File(UzuooProApp.photoPath);
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        // The file name is the current time in milliseconds plus ".jpg", inside
        // UzuooProApp.photoPath, which is created first if it is missing.
        captureFile = new File(photoDir, System.currentTimeMillis() + ".jpg");
        captureUri = Uri.fromFile(captureFile);
        i.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        // Because of EXTRA_OUTPUT the camera writes the image to captureUri, so case 1 reads the
        // file and not the result intent.
        startActivityForResult(i, 1);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is a camera shot, code 2 a category chosen when adding, and code 3 a category
        // chosen when editing. Other codes are ignored.
        switch (requestCode) {
            case 1://拍摄照片返回时
                // Once the shared list already holds MAX_PHOTOS items, a new shot is dropped. A
                // cancelled capture (resultCode not RESULT_OK) is also dropped.
                if(PhotoPickerState.selectedPhotos.size()<PhotoPickerState.MAX_PHOTOS){
                    if (resultCode != RESULT_OK) {
                        return;
                    }
                    if( captureUri!=null ){
                        String fileName = String.valueOf(System.currentTimeMillis());

                        // The shot is decoded through ImageCompressor and saved under a new
                        // millisecond name. The camera's own file is then deleted, so only the
                        // saved copy stays in the list.
                        Bitmap bitmap = ImageCompressor.decodeScaled(captureUri, 800, 800);
                        final String path = ImageCompressor.saveBitmap(bitmap, fileName, 70);
                        if (captureFile != null && captureFile.isFile() && captureFile.exists()) {
                            captureFile.delete();
                        }
                        ImageItem item = new ImageItem();
                        item.setIsTakephoto(true);
                        item.setImagePath(path);
                        PhotoPickerState.selectedPhotos.add(item);
                        // The bitmap is recycled once its saved path is recorded.
                        if(!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                }

                break;

            case 2://选择类型--添加
            {
                if(data!=null){
                    // The role arrives in the "workertype" extra. All of its crafts are shown
                    // joined by spaces after "- -": crafts A and B give "- -A B", with the
                    // trailing space trimmed.
                    if(data.getExtras().get("workertype") !=null){
                        selectedRole = (WorksRoles)data.getExtras().get("workertype");
                        roleText.setText(selectedRole.getName());
                        StringBuffer sb = new StringBuffer();
                        for (int l =0;l<selectedRole.getCrafts().size();l++) {
                            sb.append(selectedRole.getCrafts().get(l).getName()+" ");
                        }
                        craftText.setText("- -" + sb.toString().trim());
                    }
                }
            }
            break;

            case 3://选择类型--编辑
                if(data!=null){
                    // The role arrives in the "worksRoles1" extra, and only its first craft is
                    // shown. get(0) needs the role to carry at least one craft.
                    if( data.getExtras().get("worksRoles1")!=null ){
                        selectedRole = (WorksRoles)data.getExtras().get("worksRoles1");
                        roleText.setText(selectedRole.getName());
                        craftText.setText("- -" + selectedRole.getCrafts().get(0).getName());
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker state is static and shared, so it is reset before the views are built.
        PhotoPickerState.progress = 0;
        PhotoPickerState.selectedPhotos.clear();
        PhotoPickerLauncher.init(this);
        rootView = getLayoutInflater().inflate(R.layout.act_pro_addcommodity, null);
        setContentView(rootView);

        // Decoded before initViews creates the photo adapter.
        placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);

        initViews();

    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in initViews.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back finishes with a slide-out animation; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
        }
        // Returning true consumes Back here. Any other key gets the default result.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Refreshes the grid so photos added while another activity was in front are shown.
        photoAdapter.refresh();
        super.onRestart();
    }
}
