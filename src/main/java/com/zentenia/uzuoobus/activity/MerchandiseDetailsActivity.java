/*
 * Displays one merchandise case and lets it be deleted. onCreate asks the cloud service for the
 * case whose id came in the intent. It also registers one receiver for both the fetch broadcast
 * and the delete broadcast. showDetails fills the views from the merchandise field, resolves the
 * role and craft ids to names through the app-wide worksRoles list, and appends one full-width
 * image per photo. The receiver is unregistered in onDestroy.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.Merchandise;
import com.zentenia.uzuoobus.pojo.WorksRoles;
import com.zentenia.uzuoobus.pojo.WorksRolesCrafts;
import com.zentenia.uzuoobus.util.TextChecker;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看、删除商品案例
 */
public class MerchandiseDetailsActivity extends Activity {

	private MerchandiseDetailsReceiver detailsReceiver;

	String detailId;

	private String roleName, craftName;

	private TextView nameText, brandText, modelNumberText, roleText, craftText,
			descriptionText, priceText, unitText;

	LinearLayout contentLayout;

	Merchandise merchandise;

	List<String> photoUrls;


	/**
	 * 根据Id查找到角色与工种的名称
	 * 
	 * @param roleId 角色Id
	 * @param craftId 工种Id
	 */
	private void findRoleAndCraftNames(String roleId, String craftId) {
		// Scans every role for roleId and, inside each matching role, every craft for craftId.
		// Neither loop stops early, so the last match wins. When nothing matches, roleName and
		// craftName keep their earlier values, which are null the first time. roleId must not be
		// null.
		List<WorksRoles> roles = new ArrayList<WorksRoles>();
		roles = UzuooProApp.worksRoles;
		if (roles != null) {
			for (WorksRoles works : roles) {
				if (roleId.equals(works.getId())) {
					roleName = works.getName();
					List<WorksRolesCrafts> crafts = works.getCrafts();
					for (int i = 0; i < works.getCrafts().size(); i++) {
						if (crafts.get(i).getId().equals(craftId)) {
							craftName = crafts.get(i).getName();
						}
					}
				}
			}
		}
	}

	/**
	 * 显示获取到的商品案例详情
	 */
	public void showDetails() {
		// merchandise must already be set, because every text below is read from it.
		nameText.setText(merchandise.getName());
		brandText.setText(merchandise.getBrand() + "/");
		modelNumberText.setText(merchandise.getModel_number() + "");
		descriptionText.setText(merchandise.getDescription());
		// The price is stored in fen, so 1999 becomes 1999 / 100.00f = 19.99, shown as "19.99 元".
		priceText.setText(merchandise.getPrice() / 100.00f + " 元");

		// A blank charge unit shows "(无)"; otherwise the unit is wrapped in parentheses.
		if (TextChecker.isBlank(merchandise.getCharge_unit())) {
			unitText.setText("(无)");
		} else {
			unitText.setText("(" + merchandise.getCharge_unit() + ")");
		}

		// The names are read right after this lookup sets them, so the lookup must run first.
		findRoleAndCraftNames(merchandise.getCategories().getRole(), merchandise
				.getCategories().getCraft());
		roleText.setText(roleName + " | ");
		craftText.setText(craftName);

		photoUrls = new ArrayList<String>();
		photoUrls = merchandise.getPhotos();

		// 动态添加商品图片
		for (String url : photoUrls) {
			ImageView imageView = new ImageView(this);
			
			//屏幕宽度
			int width = getWindowManager().getDefaultDisplay().getWidth();
			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// This puts a 40 px gap above each image; images stack in contentLayout in the order
			// of the photo list.
			imageParams.setMargins(0, 40, 0, 0);
			
			//固定图片宽高比
			imageParams.width = width;
			imageParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			// With adjustViewBounds the height follows the bitmap's aspect ratio at full screen
			// width, capped at five times the width.
			imageView.setAdjustViewBounds(true);
			imageView.setMaxWidth(width);
			imageView.setMaxHeight(width * 5);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			
			//添加图片
			contentLayout.addView(imageView, imageParams);
			
			// Photo entries are paths joined to the app's image base URL; ImageLoader loads the
			// bitmap asynchronously into the view.
			String imageUrl = UzuooProApp.imageBaseUrl + url;
			ImageLoader.getInstance().displayImage(imageUrl, imageView);
		}
	}	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_pro_mycommoditycase_show);

		// Without a detailId no request is sent, and the views keep their layout defaults.
		if (getIntent().getStringExtra("detailId") != null) {
			detailId = getIntent().getStringExtra("detailId");
			// 获取一条商品案例详情
			CloudServiceClient.getInstance().getMerchandiseById(detailId);
		}

		View back_img = findViewById(R.id.act_pro_mycommoditycase_show_back);
		View delete_btn = findViewById(R.id.act_pro_mycommoditycase_show_delete);
		nameText = (TextView) findViewById(R.id.act_pro_mycommoditycase_show_name);
		brandText = (TextView) findViewById(R.id.act_pro_mycommoditycase_show_brand);
		modelNumberText = (TextView) findViewById(R.id.act_pro_mycommodity_show_model_number);
		roleText = (TextView) findViewById(R.id.act_pro_mycommodity_show_role);
		craftText = (TextView) findViewById(R.id.act_pro_mycommodity_show_craft);
		priceText = (TextView) findViewById(R.id.act_pro_mycommoditycase_show_price);
		unitText = (TextView) findViewById(R.id.act_pro_mycommoditycase_show_unit);
		descriptionText = (TextView) findViewById(R.id.act_pro_mycommodity_show_description);
		contentLayout = (LinearLayout) findViewById(R.id.act_pro_mycommodity_show_contextText);

		// 注册广播
		IntentFilter intentFilter = new IntentFilter("com.zentenia.uzuoo.GET_MERCHANDISE_CASE_DETAIL");
		// One receiver handles both the fetch result and the delete result.
		intentFilter.addAction("com.zentenia.uzuoo.DELETE_MERCHANDISE_CASE_DETAIL");
		detailsReceiver = new MerchandiseDetailsReceiver(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(detailsReceiver, intentFilter);

		back_img.setOnClickListener(new MerchandiseDetailsBackListener(this));
		delete_btn
				.setOnClickListener(new DeleteMerchandiseClickListener(this));
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(detailsReceiver);
		super.onDestroy();
	}

}
