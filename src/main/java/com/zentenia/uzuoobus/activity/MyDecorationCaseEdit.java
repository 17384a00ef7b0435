/*
 * Builds the form for adding a decoration case: a popup lists the crafts the merchant holds, the
 * photo area opens MyDecorationCaseItemEdit, and the submit button leads to postCase. The picked
 * photos are kept in the static PhotoPickerState, not in this activity. onCreate clears that
 * state, and the photo screen reads and fills the same list. The result of the submit arrives as
 * the POST_WORKERS_DECORATION_CASE local broadcast, which CaseSubmitReceiver handles. The
 * listeners built in onCreate each get this activity and use its package-private fields directly.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.photo.util.PhotoPickerState;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.WorksRoles;
import com.zentenia.uzuoobus.pojo.WorksRolesCrafts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加装修案例：选择工种、填写描述、选择图片（{@link MyDecorationCaseItemEdit}）后提交
 */
public class MyDecorationCaseEdit extends Activity {

	/**
	 * Registered in onCreate and unregistered in onDestroy, so it only receives while this
	 * activity exists.
	 */
	private CaseSubmitReceiver receiver;

	View rootView;

	PopupWindow popupWindow;

	View popupView;

	/**
	 * Set outside this class; postCase sends whatever it holds when submit is pressed.
	 */
	String craftId;

	TextView nameText;

	EditText descriptionEdit;

	/** Keys of the photos being uploaded. */
	List<String> photoKeys = new ArrayList<String>();

	/** How many of photoKeys are uploaded. */
	int uploadedCount;

	/**
	 * The merchant's own crafts, with their names taken from the catalogue of roles.
	 */
	private List<WorksRolesCrafts> findCrafts() {
		// Crafts come out in catalogue order and are the catalogue's objects. For example,
		// catalogue role A with crafts 1, 2, 3 and own role A with crafts 2, 3 give [catalogue 2,
		// catalogue 3].
		List<WorksRolesCrafts> result = new ArrayList<WorksRolesCrafts>();
		// A null list means the inner loop condition fails at once, so the result is empty. An
		// empty catalogue also gives an empty list.
		List<WorksRoles> ownRoles = UzuooProApp.userInfo.getWorksRolesList();
		for (WorksRoles role : UzuooProApp.worksRoles) {
			for (int i = 0; ownRoles != null && i < ownRoles.size(); i++) {
				// Own roles are matched to catalogue roles by id only. An own role listed twice
				// adds its crafts twice.
				if (role.getId().equals(ownRoles.get(i).getId())) {
					for (WorksRolesCrafts craft : role.getCrafts()) {
						for (WorksRolesCrafts own : ownRoles.get(i).getCrafts()) {
							if (craft.getId().equals(own.getId())) {
								result.add(craft);
							}
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * 提交案例，图片为已上传的图片key
	 */
	void postCase() {
		JSONObject body = new JSONObject();
		try {
			body.put("craft", craftId);
			body.put("description", descriptionEdit.getText().toString());
			// The stored upload keys are sent, not local file paths, so the photos must already be
			// uploaded under these keys.
			body.put("photos", new JSONArray(photoKeys));
		} catch (JSONException e) {
			// On a JSON error the partly filled body is still posted.
			e.printStackTrace();
		}
		CloudServiceClient.getInstance().postMerchantDecorationCase(body);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The picked photos are shared, so those of an earlier form are dropped first.
		PhotoPickerState.progress = 0;
		PhotoPickerState.selectedPhotos.clear();
		// Kept as a field so the popup and listeners can anchor to the root view.
		rootView = getLayoutInflater().inflate(R.layout.act_pro_mycase_edit, null);
		setContentView(rootView);

		nameText = (TextView) findViewById(R.id.act_pro_mycase_edit_name);
		descriptionEdit = (EditText) findViewById(R.id.act_pro_mycase_edit_description);

		// 工种选择弹出框
		View view = getLayoutInflater().inflate(R.layout.popup_mycase_contracts, null);
		popupView = view.findViewById(R.id.popup_mycase_contracts_layout);
		// The last argument makes the popup focusable, so it takes touches and the back key while
		// shown.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// An empty background lets outside touches close the popup together with
		// setOutsideTouchable.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		// The same list goes to the adapter and the click listener, so a row position maps to the
		// same craft in both.
		List<WorksRolesCrafts> crafts = findCrafts();
		CaseContractAdapter adapter = new CaseContractAdapter(this);
		adapter.setContracts(crafts);
		ListView listView = (ListView) view.findViewById(R.id.popup_mycase_contracts_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ContractItemClickListener(this, crafts));

		IntentFilter intentFilter = new IntentFilter("com.zentenia.uzuoo.POST_WORKERS_DECORATION_CASE");
		receiver = new CaseSubmitReceiver(this);
		// Registered before any submit can happen, so the reply broadcast cannot be missed.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);

		findViewById(R.id.act_pro_mycase_edit_back).setOnClickListener(new CaseEditCloseListener(this));
		nameText.setOnClickListener(new CasePopupShowListener(this));
		findViewById(R.id.act_pro_mycase_edit_photos).setOnClickListener(new CasePhotosClickListener(this));
		findViewById(R.id.act_pro_mycase_edit_submit).setOnClickListener(new CaseSubmitClickListener(this));
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}
}
