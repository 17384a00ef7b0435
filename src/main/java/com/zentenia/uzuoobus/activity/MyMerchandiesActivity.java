/*
 * Shows the current merchant's merchandise in a grid. Taps, the dialog, the back view and the add
 * button are each handled by a listener class that receives this activity. Those classes are in
 * this package, and fields such as gridView, adapter, merchandiseList and noCommodityText are
 * package-visible, so they can reach them. Merchandise data arrives through a local broadcast
 * receiver, registered in onCreate and removed in onDestroy. The request is sent again on every
 * onResume, and onStart first calls UzuooProApp.startOperation for the merchandise operation.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.component.MerchandiseDialog;
import com.zentenia.uzuoobus.pojo.Merchandises;
import com.zentenia.uzuoobus.pojo.Merchandiseslist;
import com.zentenia.uzuoobus.pojo.WorksRoles;
import com.zentenia.uzuoobus.pojo.WorksRolesCrafts;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyMerchandiesActivity extends Activity{
	
	private ImageView addCommodityView;
	//商品列表
	GridView gridView;
	List<Merchandiseslist> merchandiseList;
	Merchandises merchandises;
	MerchandiseDialog dialog;
	MerchandiseAdapter adapter;
	TextView noCommodityText;
	private MerchandiseInfoReceiver merchandiseReceiver;
	String roleName, craftName;
	
	
	/**
	 * Scans UzuooProApp.worksRoles for the role whose id equals id, stores its name in roleName,
	 * then stores in craftName the name of that role's craft whose id equals craftId. Results come
	 * back only through those two fields, because nothing is added to the returned list. If no
	 * role or craft matches, or worksRoles is null, the fields keep their earlier values. If
	 * several crafts match, the last one wins. id must be non-null, since equals is called on it.
	 */
	final List<WorksRolesCrafts> findRoleAndCraftNames(String id, String craftId) {
		ArrayList<WorksRolesCrafts> craft = new ArrayList<WorksRolesCrafts>();
		if (UzuooProApp.worksRoles != null) {
			for (WorksRoles role : UzuooProApp.worksRoles) {
				if (id.equals(role.getId())) {
					roleName = role.getName();
					List<WorksRolesCrafts> crafts = role.getCrafts();
					for (int i = 0; i < role.getCrafts().size(); i++) {
						if (crafts.get(i).getId().equals(craftId)) {
							craftName = crafts.get(i).getName();
						}
					}
				}
			}
		}
		return craft;
	}
	
	/**
	 * Must run after setContentView, because findViewById searches the current layout. The
	 * transparent selector removes the default tap highlight on grid cells.
	 */
	private void initViews(){
		gridView = (GridView) findViewById(R.id.act_pro_order_center_order_viewpager);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setOnItemClickListener(new MerchandiseItemClickListener(this));
		noCommodityText = (TextView) findViewById(R.id.act_pro_order_no_commodity);
	}
	

	/**
	 * Each call builds a new dialog for the given tel and replaces the field. The three listeners
	 * all receive this activity, so they can act on its state.
	 */
	public void showDialog(String tel) {
		dialog = new MerchandiseDialog(MyMerchandiesActivity.this, tel);
		dialog.setAuthenClickListener(new AuthenClickListener(this));
		dialog.setDismissListener(new DialogDismissListener(this));
		dialog.setCancelListener(new DialogCancelListener(this));
		dialog.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_pro_order_center_all);

		addCommodityView = (ImageView) findViewById(R.id.act_pro_order_add_commodity);
		
		View backView = findViewById(R.id.act_pro_order_center_order_back);

		// 获取控件
		initViews();
		merchandises = new Merchandises();
		// The adapter is set on the grid before the receiver is registered, so merchandise data
		// never arrives before the grid has an adapter.
		adapter = new MerchandiseAdapter(this);
		gridView.setAdapter(adapter);
		// 注册广播接收者，用以接受商品信息
		IntentFilter filter = new IntentFilter("com.zentenia.uzuoo.GET_MERCHANDISE_INFO");
		merchandiseReceiver = new MerchandiseInfoReceiver(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(merchandiseReceiver, filter);

		backView.setOnClickListener(new MerchandiseListCloseListener(this));
		addCommodityView.setOnClickListener(new AddMerchandiseClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// 注销广播接收者
		LocalBroadcastManager.getInstance(this).unregisterReceiver(merchandiseReceiver);
		super.onDestroy();
		// The clear calls go to the shared ImageLoader instance, so every cached image, in memory
		// and on disk, is dropped on each destroy, not just this screen's.
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity with a left-to-right slide, and returning true stops the
		// default back handling from also running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_from_left,
					R.anim.activity_to_right);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	


	/**
	 * Unlike onCreate, onResume runs on every return to the screen, so the merchandise request is
	 * sent each time the activity comes to the front.
	 */
	@Override
	protected void onResume() {
		//进入页面就获取一次商品
		CloudServiceClient.getInstance().getMerchantMerchandiseForCurrent(1L, "", "", false);
		
		super.onResume();
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs before onResume, so startOperation is called before the fetch request above
		// is sent.
		UzuooProApp.startOperation(this,OperateType.GET_MERCHANTS_MERCHANDISE, "");
	}
}
