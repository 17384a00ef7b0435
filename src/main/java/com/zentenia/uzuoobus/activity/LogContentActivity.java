/*
 * Shows one building log. The request for it goes out in onCreate with the contract, contract item
 * and log ids from the intent, and the reply comes through LogContentReceiver. showImages then
 * adds the log's images once content is set. Each image opens on its own through
 * LogImageClickListener, which gets that image's index.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.LogContent;

/**
 * 施工日志内容：文字、时间、工段与图片
 */
public class LogContentActivity extends Activity {

	LogContent content;
	TextView descriptionText, timeText, itemNameText;

	private LinearLayout imagesLayout;
	private LogContentReceiver receiver;

	/**
	 * Adds one image per path of the content, each opening the image on its own.
	 */
	void showImages() {
		// Every image is as wide as the display in pixels and keeps its aspect ratio through
		// adjustViewBounds with a wrapped height.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		// content must be set before this call, and with no image paths nothing is added. A second
		// call appends another set, because the layout is never cleared here.
		for (int i = 0; i < content.getImages().size(); i++) {
			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(width,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// A 40-pixel top margin, not dp, separates the images.
			imageParams.setMargins(0, 40, 0, 0);
			imageView.setAdjustViewBounds(true);
			imagesLayout.addView(imageView, imageParams);
			// Each path is appended to UzuooProApp.imageBaseUrl to form the address that is
			// loaded.
			ImageLoader.getInstance().displayImage(UzuooProApp.imageBaseUrl + content.getImages().get(i),
					imageView);
			// The index i, not the view, tells the listener which image to open.
			imageView.setOnClickListener(new LogImageClickListener(this, i));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pro_log_content);
		descriptionText = (TextView) findViewById(R.id.act_pro_log_content_description);
		timeText = (TextView) findViewById(R.id.act_pro_log_content_time);
		itemNameText = (TextView) findViewById(R.id.act_pro_log_content_itemname);
		imagesLayout = (LinearLayout) findViewById(R.id.act_pro_log_content_images);
		findViewById(R.id.act_pro_log_content_back).setOnClickListener(new LogContentBackListener(this));

		// The receiver is registered before the request below, so a reply cannot arrive before
		// anyone listens for it.
		receiver = new LogContentReceiver(this);
		IntentFilter filter = new IntentFilter("com.zentenia.uzuoo.GET_LOG_CONTENT");
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
		// Missing extras are passed on as null.
		CloudServiceClient.getInstance().getContractItemBuildingLog(getIntent().getStringExtra("contractId"),
				getIntent().getStringExtra("contractItemId"), getIntent().getStringExtra("logId"));
	}

	@Override
	protected void onDestroy() {
		// Undoes the registration made in onCreate with the same receiver instance.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}
}
