/*
 * Shows one review of a contract item. onCreate registers the GET_REVIEW_BY_ID receiver before
 * requesting the review with the reviewId extra, so the answer cannot arrive before its receiver
 * exists. The Review in the broadcast fills the name, score, comment and formatted creation time.
 * The back view closes the screen with the slide-back animation.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.pojo.Review;
import com.zentenia.uzuoobus.util.DateUtils;

/**
 * 工段评价详情
 */
public class ContractItemReviewDetailActivity extends Activity implements View.OnClickListener {

	private TextView nameText, scoreText, commentText, timeText;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Every GET_REVIEW_BY_ID broadcast overwrites the four fields, so a later answer
			// replaces an earlier one.
			Review review = (Review) intent.getSerializableExtra("review");
			nameText.setText(review.getContractItemName());
			// The score gets 分 appended, so 5 shows as "5分".
			scoreText.setText(review.getScore() + "分");
			commentText.setText(review.getComment());
			timeText.setText(DateUtils.formatTime(review.getCreateTime()));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pro_review_detail);
		nameText = (TextView) findViewById(R.id.act_pro_review_detail_name);
		scoreText = (TextView) findViewById(R.id.act_pro_review_detail_score);
		commentText = (TextView) findViewById(R.id.act_pro_review_detail_comment);
		timeText = (TextView) findViewById(R.id.act_pro_review_detail_time);
		findViewById(R.id.act_pro_review_detail_back).setOnClickListener(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
				new IntentFilter("com.zentenia.uzuoo.GET_REVIEW_BY_ID"));
		CloudServiceClient.getInstance().getReviewById(getIntent().getStringExtra("reviewId"), null);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// This listener is set only on the back view, so any click here closes the screen.
		finish();
		overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
	}
}
