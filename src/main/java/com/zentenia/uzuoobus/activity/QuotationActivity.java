/*
 * Lets the merchant pick quotation photos and reports how many were picked. Picking runs in
 * AlbumActivity, which fills the shared PhotoPickerState.selectedPhotos list. This screen only
 * reads that list, in onResume for the label and on finish for the "photos" result. An upload
 * token is requested once, when the screen is created.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.photo.activity.AlbumActivity;
import com.zentenia.photo.util.PhotoPickerState;
import com.zentenia.uzuoobus.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks the quotation photos into PhotoPickerState.selectedPhotos through the album and returns
 * their number as the "photos" extra; leaving by back returns nothing. The upload token for them is
 * fetched here; PreviewContractActivity uploads them.
 */
public class QuotationActivity extends Activity implements View.OnClickListener {

    /**
     * Label with the number of photos chosen so far.
     */
    private TextView countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orders_quotation);
        countText = (TextView) findViewById(R.id.orders_quotation_count);
        findViewById(R.id.orders_quotation_back).setOnClickListener(this);
        findViewById(R.id.orders_quotation_pick).setOnClickListener(this);
        findViewById(R.id.orders_quotation_finish).setOnClickListener(this);
        // The deadline is in seconds since the epoch. For example, a current time of 1,000,000,000
        // ms gives 1,000,000 s, and the deadline becomes 1,003,600.
        try {
            // token valid for one hour
            CloudServiceClient.getInstance().uploadToken(new JSONObject().put("scope", "")
                    .put("deadline", (System.currentTimeMillis() / 1000) + 3600));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Runs again on return from AlbumActivity, so the label picks up any change made to
        // selectedPhotos while this screen was paused.
        super.onResume();
        // 已选择N张报价单
        countText.setText("\u5df2\u9009\u62e9" + PhotoPickerState.selectedPhotos.size() + "\u5f20\u62a5\u4ef7\u5355");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.orders_quotation_pick:
            startActivity(new Intent(this, AlbumActivity.class));
            break;
        case R.id.orders_quotation_finish:
            // Only the count travels in the result; the photos themselves stay in PhotoPickerState
            // for the caller to read.
            setResult(RESULT_OK, new Intent().putExtra("photos", PhotoPickerState.selectedPhotos.size()));
            finish();
            break;
        default:
            // The back button and any other id end here without setResult, so the caller gets
            // RESULT_CANCELED and no "photos" extra.
            finish();
            break;
        }
    }

    @Override
    public void finish() {
        // Every finish on this screen, including the system back key, plays the left-to-right
        // slide.
        super.finish();
        overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
    }
}
