/*
 * Shows the contract made in MakeContractActivity, filled from the intent extras, and submits it.
 * Submit starts a POST_CONTRACTS operation and gives each selected photo a random key. It uploads
 * the photos in parallel with this activity as the callback. complete counts the successful
 * uploads and posts the contract when the count reaches the number of keys. With no photos the
 * contract is posted at once. The success broadcast is handled by PreviewContractReceiver, which
 * closes the screen.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.photo.util.ImageItem;
import com.zentenia.photo.util.PhotoPickerState;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.AddProjectItem;
import com.zentenia.uzuoobus.pojo.OrderDetail;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Shows the contract made in MakeContractActivity as it was handed over, and submits it once the
 * quotation photos (PhotoPickerState.selectedPhotos) are uploaded.
 */
public class PreviewContractActivity extends Activity implements View.OnClickListener, UpCompletionHandler {

    /**
     * The items from the intent, with amounts in fen and periods in seconds.
     */
    List<AddProjectItem> projectItems;
    OrderDetail orderDetail;
    String houseOwnerId;
    /**
     * One key per selected photo, made before its upload starts, so a key is present even while
     * its upload is still running.
     */
    List<String> quotationKeys = new ArrayList<String>();
    /** How many of quotationKeys are uploaded. */
    int uploadedCount;
    private PreviewContractReceiver contractReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orders_preview_contract);
        Intent intent = getIntent();
        projectItems = (List<AddProjectItem>) intent.getSerializableExtra("previewList");
        orderDetail = (OrderDetail) intent.getSerializableExtra("orderDetail");
        houseOwnerId = intent.getStringExtra("previewId");
        ((TextView) findViewById(R.id.orders_preview_name)).setText(intent.getStringExtra("previewName"));
        ((TextView) findViewById(R.id.orders_preview_phone)).setText(intent.getStringExtra("previewPhone"));
        ((TextView) findViewById(R.id.orders_preview_addr)).setText(intent.getStringExtra("previewAddr"));
        ((TextView) findViewById(R.id.orders_preview_area)).setText(intent.getStringExtra("previewArea"));
        ((TextView) findViewById(R.id.orders_preview_type)).setText(intent.getStringExtra("previewType"));
        ((TextView) findViewById(R.id.orders_preview_requirement)).setText(intent.getStringExtra("requirment"));
        // Each item becomes one line. For example, amount 12550 and period 172800 give "125.5" and
        // "2.0". trim drops the final newline.
        StringBuffer items = new StringBuffer();
        for (AddProjectItem item : projectItems) {
            items.append(item.getName()).append("  ").append(item.getAmount() / 100.0).append("\u5143  ")
                    .append(item.getPeriod() / (24 * 3600.0)).append("\u5929\n");
        }
        ((TextView) findViewById(R.id.orders_preview_items)).setText(items.toString().trim());
        findViewById(R.id.orders_preview_back).setOnClickListener(this);
        findViewById(R.id.orders_preview_submit).setOnClickListener(this);
        contractReceiver = new PreviewContractReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(contractReceiver,
                new IntentFilter("com.zentenia.uzuoo.POST_CONTRACTS"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(contractReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.orders_preview_submit) {
            // Marks the operation as started; complete ends it when an upload fails.
            UzuooProApp.startOperation(this, OperateType.POST_CONTRACTS, "");
            // Reset, so a second submit does not keep the keys or count of the first.
            quotationKeys.clear();
            uploadedCount = 0;
            // With no photos the loop below does not run, so the contract must be posted here.
            if (PhotoPickerState.selectedPhotos.size() == 0) {
                CloudServiceClient.getInstance().postContract(buildContractJson());
            }
            for (ImageItem photo : PhotoPickerState.selectedPhotos) {
                String key = UUID.randomUUID().toString();
                quotationKeys.add(key);
                // Each upload reports to complete on this activity with its key.
                new UploadManager(UzuooProApp.uploadConfiguration).put(new File(photo.getImagePath()), key, UzuooProApp.uploadToken, this, null);
            }
        } else {
            finish();
            overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
        }
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (!info.isOK()) {
            // A failed upload is not counted, so the count cannot reach the number of keys
            // afterwards and the contract is not posted by this attempt.
            Toast.makeText(this, "图片上传失败", Toast.LENGTH_SHORT).show();
            UzuooProApp.finishOperation(OperateType.POST_CONTRACTS);
        } else if (++uploadedCount == quotationKeys.size()) {
            CloudServiceClient.getInstance().postContract(buildContractJson());
        }
    }

    /**
     * {"order_id", "house_owner_id", "items": [{"name", "amount" (fen), "period" (seconds)}],
     * "quotations": [the uploaded quotation photos' keys]}
     */
    JSONObject buildContractJson() {
        JSONObject body = new JSONObject();
        try {
            JSONArray items = new JSONArray();
            for (AddProjectItem item : projectItems) {
                items.put(new JSONObject().put("name", item.getName()).put("amount", item.getAmount())
                        .put("period", item.getPeriod()));
            }
            // All generated keys are sent as quotations.
            body.put("order_id", orderDetail.getId()).put("house_owner_id", houseOwnerId).put("items", items)
                    .put("quotations", new JSONArray(quotationKeys));
        } catch (JSONException e) {
            // On a JSON error the partly filled body is still returned and posted.
            e.printStackTrace();
        }
        return body;
    }
}
