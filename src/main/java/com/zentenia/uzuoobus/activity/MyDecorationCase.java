/*
 * Lists the current merchant's decoration cases, with up to three preview images per row. onResume
 * fetches the cases from the cloud service each time. List results and delete results arrive as
 * local broadcasts handled by DecorationCasesReceiver. The row helpers getCaseImageView and
 * hideImages map image positions to the three image slots of a CaseViewHolder. showDialog builds a
 * confirm dialog tied to a case id.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.component.ConfirmDialog;
import com.zentenia.uzuoobus.pojo.DecorationCases;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 显示商家的装修案例
 */
public class MyDecorationCase extends Activity {
	
	private ListView listView;
	
	private DecorationCasesReceiver receiver;
	
	CaseAdapter caseAdapter;
	
	TextView noCasesText;
	
	List<DecorationCases> cases;
	
	ConfirmDialog dialog;
	
	final View getCaseImageView(CaseViewHolder viewHolder , int index)
	{
		// Indices 0, 1 and 2 select the first, second and third slot; any other index falls back
		// to the first slot.
		ImageView imageView = viewHolder.firstImage;
		switch(index)
		{
		case 0:
			imageView = viewHolder.firstImage;
    	    break;
		case 1:
			imageView = viewHolder.secondImage;
			break;
		case 2:
			imageView = viewHolder.thirdImage;
			break;
		}
		return imageView;
	}
	
	/**
     * long 类型（秒）转换为日期
     */
     public static String formatTime(long second) {
        // Seconds are scaled to milliseconds, so 1 becomes 1000 ms; the output uses the device's
        // default time zone.
        Date date = new Date(second * 1000);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
     }
	
     /**
      * 隐藏未使用的图片位置
      * @param photoCount 已有图片的数量
      */
	 final void hideImages(CaseViewHolder viewHolder ,int photoCount) {
		// photoCount is the number of images the case has, and every slot at or past it is hidden. A
		// value of 3 or more hides nothing.
		if(photoCount == 0)
		{
			// Slots are only ever hidden here; a reused row that needs a slot shown again must
			// make it visible elsewhere.
			viewHolder.firstImage.setVisibility(View.GONE);
			viewHolder.secondImage.setVisibility(View.GONE);
			viewHolder.thirdImage.setVisibility(View.GONE);
		}else if(photoCount == 1)
		{
			viewHolder.secondImage.setVisibility(View.GONE);
			viewHolder.thirdImage.setVisibility(View.GONE);
		}else if(photoCount == 2)
		{
			viewHolder.thirdImage.setVisibility(View.GONE);
		}
	 }
	 
	public void showDialog(String id) {
		// A new dialog is built for each call and stored in the field, replacing any earlier one.
		dialog = new ConfirmDialog(this, id);
		dialog.setOnConfirmListener(new DialogConfirmListener(this));
		dialog.setOnCancelListener(new CaseDialogCancelListener(this));
		dialog.setOnDismissListener(new CaseDialogDismissListener(this));
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pro_mycase);

		View addView = findViewById(R.id.act_pro_mycase_add);
		noCasesText = (TextView) findViewById(R.id.act_pro_mycase_no);
		View backView = findViewById(R.id.act_pro_mycase_back);
		listView = (ListView) findViewById(R.id.act_pro_mycase_list);
		caseAdapter = new CaseAdapter(this);
		listView.setAdapter(caseAdapter);

		IntentFilter intentFilter = new IntentFilter(
				"com.zentenia.uzuoo.GET_MYDECORATION_CASES");
		intentFilter.addAction("com.zentenia.uzuoo.DELETE_WORKER_DECORATIONCASE");
		receiver = new DecorationCasesReceiver(this);
		// One receiver handles both the case list and the delete result.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);

		addView.setOnClickListener(new AddCaseClickListener(this));
		backView.setOnClickListener(new BackClickListener(this));
		listView.setOnItemClickListener(new CaseItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
		// This clears the memory and disk caches of the ImageLoader singleton, so images that
		// other screens had loaded must be fetched again.
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isExit = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_from_left,
					R.anim.activity_to_right);
		} else {
			isExit = super.onKeyDown(keyCode, event);
		}
		return isExit;
	}

	@Override
	protected void onResume() {

		UzuooProApp.startOperation(MyDecorationCase.this,
				OperateType.GET_MERCHANTS_DECORATION_CASES, "");

		// Fetching on every resume refreshes the list whenever the user returns from another
		// screen.
		CloudServiceClient.getInstance().getCurrentMerchantDecorationCases();
		super.onResume();
	}

}
