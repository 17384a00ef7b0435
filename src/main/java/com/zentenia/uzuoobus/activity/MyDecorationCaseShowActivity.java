/*
 * Shows one decoration case and lets it be deleted. onCreate reads caseId from the intent and
 * registers CaseDetailReceiver for both the detail and the delete broadcasts. It then asks the
 * cloud client for the detail. displayCase reads decorationCase, so that field must be set before
 * it runs. The receiver is unregistered in onDestroy.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.DecorationCases;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 查看、删除装修案例
 */
public class MyDecorationCaseShowActivity extends Activity {

	private CaseDetailReceiver receiver;

	/**
	 * Null when the starting intent carries no "caseId" extra.
	 */
	String caseId;

	DecorationCases decorationCase;

	private TextView craftText, timeText, descriptionText;

	private LinearLayout photoLayout;

	/**
	 * 显示获取到的案例详情
	 */
	void displayCase() {
		// A craft id missing from craftNameMap gives a null name.
		craftText.setText(UzuooProApp.craftNameMap.get(decorationCase.getCraft()));
		timeText.setText(MyDecorationCase.formatTime(decorationCase.getCreate_time()));
		descriptionText.setText(decorationCase.getDescription());
		// Each photo key gets a new ImageView appended, so calling displayCase twice would show
		// the photos twice.
		for (String url : decorationCase.getPhotos()) {
			ImageView imageView = new ImageView(this);
			// Lets each image keep its aspect ratio inside the layout width.
			imageView.setAdjustViewBounds(true);
			photoLayout.addView(imageView);
			// The full address is the base URL followed by the stored key, and the image loads
			// asynchronously into the view.
			ImageLoader.getInstance().displayImage(UzuooProApp.imageBaseUrl + url, imageView, UzuooProApp.imageOptions);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pro_mycase_show);

		caseId = getIntent().getStringExtra("caseId");
		craftText = (TextView) findViewById(R.id.act_pro_mycase_show_craft);
		timeText = (TextView) findViewById(R.id.act_pro_mycase_show_time);
		descriptionText = (TextView) findViewById(R.id.act_pro_mycase_show_description);
		photoLayout = (LinearLayout) findViewById(R.id.act_pro_mycase_show_photos);

		IntentFilter intentFilter = new IntentFilter("com.zentenia.uzuoo.GET_MYDECORATION_CASE_DETAIL");
		intentFilter.addAction("com.zentenia.uzuoo.DELETE_WORKER_DECORATIONCASE");
		receiver = new CaseDetailReceiver(this);
		// Registered before the detail request below, so a quick reply is not lost.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);

		findViewById(R.id.act_pro_mycase_show_back).setOnClickListener(new ShowCloseListener(this));
		findViewById(R.id.act_pro_mycase_show_delete).setOnClickListener(new DeleteCaseClickListener(this));

		CloudServiceClient.getInstance().getCurrentMerchantDecorationCase(caseId);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}
}
