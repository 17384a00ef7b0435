/*
 * Shows one image of a construction log entry, chosen by the "content" and "index" extras.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.LogContent;

/**
 * 查看施工日志的一张图片
 */
public class SingleLogImgActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pro_single_log_img);
		LogContent content = (LogContent) getIntent().getSerializableExtra("content");
		// A missing index shows the first image.
		int index = getIntent().getIntExtra("index", 0);
		// The image path is appended to imageBaseUrl; for example, index 2 loads the third path in
		// content.getImages().
		ImageLoader.getInstance().displayImage(UzuooProApp.imageBaseUrl + content.getImages().get(index),
				(ImageView) findViewById(R.id.act_pro_single_log_img_image));
		findViewById(R.id.act_pro_single_log_img_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any click on the back view closes the screen with the slide to the right.
		finish();
		overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
	}
}
