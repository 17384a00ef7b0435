/*
 * Shows the current account's reviews under three tabs. onCreate sends a review query built from
 * the account id and a construction type, creates three empty lists, and registers
 * ReviewInfoReceiver, which receives this activity, for the my-reviews local broadcast. onClick
 * only reads the three lists: it hands the tapped tab's list to the one shared adapter, or shows
 * the empty message if that list is empty. It also recolors the three tab labels so that only the
 * chosen one is highlighted.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.Review;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyReviewActivity extends Activity implements View.OnClickListener {

	private RelativeLayout goodTab;
	private RelativeLayout middleTab;
	private RelativeLayout poorTab;
	private ListView listView;
	TextView emptyView;
	ReviewListAdapter adapter;
	List<Review> goodReviews, middleReviews, poorReviews;
	TextView goodText, middleText, poorText;
	private ReviewInfoReceiver reviewReceiver;

	/**
	 * Ranks 1, 2 and 3 each map to their own label. Any other rank, including 0, keeps the default
	 * label set before the switch.
	 */
	String reviewLevelText(int rank) {

		String text = "\u6682\u65e0";
		switch (rank) {
		// 差评
		case 1:
			text = "\u5dee\u8bc4";
			break;
		// 中评
		case 2:
			text = "\u4e2d\u8bc4";
			break;
		// 好评
		case 3:
			text = "\u597d\u8bc4";
			break;
		default:
			break;
		}
		return text;
	}

	/**
	 * showtime is in seconds and is multiplied by 1000 because Date takes milliseconds. For
	 * example, 1 becomes 1970-01-01 00:00:01 UTC, printed in the device's default time zone. A new
	 * SimpleDateFormat is made on each call, so no instance of that non-thread-safe class is
	 * shared between calls.
	 */
	public static String formatTimestamp(long showtime) {        
        final Date date = new Date(showtime * 1000);
        final java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// UzuooProApp.userInfo must already be set, because its account id is read to build the
		// query right after the layout is set.
		setContentView(R.layout.act_pro_myreview);
		//查询当前工长全部评价
		CloudServiceClient.getInstance().getReviews("owner::"+UzuooProApp.userInfo.getAccountId() + ",type::construction");
		
		goodTab = (RelativeLayout) findViewById(R.id.act_pro_allorder_center_good_reputation);
		middleTab = (RelativeLayout) findViewById(R.id.act_pro_allorder_center_middle_reputation);
		poorTab = (RelativeLayout) findViewById(R.id.act_pro_allorder_center_poor_reputation);
		listView = (ListView) findViewById(R.id.act_pro_myreview_listview);
		goodText = (TextView) findViewById(R.id.good_text);
		middleText = (TextView) findViewById(R.id.middle_text);
		poorText = (TextView) findViewById(R.id.poor_text);
		goodTab.setOnClickListener(this);
		middleTab.setOnClickListener(this);
		poorTab.setOnClickListener(this);

		// The lists start empty, so onClick can call size() before any review data has arrived. A
		// tab tapped then shows the empty message.
		goodReviews = new ArrayList<Review>();
		middleReviews = new ArrayList<Review>();
		poorReviews = new ArrayList<Review>();

		View backView = findViewById(R.id.act_pro_myreview_back);
		emptyView = (TextView) findViewById(R.id.act_pro_myreview_no);
		adapter = new ReviewListAdapter(MyReviewActivity.this);
		// One adapter serves all three tabs, and only its item list changes between them.
		listView.setAdapter(adapter);
		// 注册广播接收者，用以接受评价消息
		IntentFilter filter = new IntentFilter("com.zentenia.uzuoo.GET_MY_REVIEWS");
		reviewReceiver = new ReviewInfoReceiver(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(reviewReceiver, filter);
		backView.setOnClickListener(new ReviewBackClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Removes the receiver registered in onCreate.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(reviewReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Each tab case follows the same pattern. An empty list hides the list view and shows
		// emptyView. Otherwise the adapter's items are swapped and notifyDataSetChanged redraws
		// the list.
		switch (v.getId()) {
		case R.id.act_pro_allorder_center_good_reputation:

			if (goodReviews.size() == 0) {
				emptyView.setText("\u8fd8\u672a\u6536\u5230\u8bc4\u4ef7!");
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				adapter.setItems(goodReviews);
				adapter.notifyDataSetChanged();
			}
			// The selected tab's label turns orange1 and the other two turn gray2, so only one tab
			// looks active.
			goodText.setTextColor(getResources().getColor(R.color.orange1));
			middleText.setTextColor(getResources().getColor(R.color.gray2));
			poorText.setTextColor(getResources().getColor(R.color.gray2));
			break;
		case R.id.act_pro_allorder_center_middle_reputation:

			if (middleReviews.size() == 0) {
				emptyView.setText("\u8fd8\u672a\u6536\u5230\u8bc4\u4ef7!");
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				adapter.setItems(middleReviews);
				adapter.notifyDataSetChanged();

			}
			goodText.setTextColor(getResources().getColor(R.color.gray2));
			// The middle tab gets the highlight color here.
			middleText.setTextColor(getResources().getColor(R.color.orange1));
			poorText.setTextColor(getResources().getColor(R.color.gray2));
			break;
		case R.id.act_pro_allorder_center_poor_reputation:

			if (poorReviews.size() == 0) {
				emptyView.setText("\u8fd8\u672a\u6536\u5230\u8bc4\u4ef7!");
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				adapter.setItems(poorReviews);
				adapter.notifyDataSetChanged();

			}
			goodText.setTextColor(getResources().getColor(R.color.gray2));
			middleText.setTextColor(getResources().getColor(R.color.gray2));
			// The poor tab gets the highlight color here.
			poorText.setTextColor(getResources().getColor(R.color.orange1));
			break;
		default:
			break;
		}
	}
}
