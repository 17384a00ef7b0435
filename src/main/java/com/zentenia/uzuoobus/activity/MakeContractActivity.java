/*
 * Builds the screen for drafting a project contract for an order. It shows the owner and house
 * details passed in the starting intent, collects project items returned by another screen, and
 * keeps running totals of amount and period. Item lines live in projectItems, which the adapter
 * shows in a swipe list. Each added item goes through onActivityResult, which appends it,
 * refreshes the list and calls updateTotals. Totals exist only as the text of amountText and
 * periodText, so updateTotals reads them back, converts them to integer units, applies the change
 * and writes them again. Clicks go to separate listener classes that each receive this activity.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentenia.photo.util.PhotoPickerState;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.adapter.ProjectItemAdapter;
import com.zentenia.uzuoobus.component.SwipeListView;
import com.zentenia.uzuoobus.pojo.AddProjectItem;
import com.zentenia.uzuoobus.pojo.HouseOwners;
import com.zentenia.uzuoobus.pojo.OrderDetail;
import com.zentenia.uzuoobus.util.GenderUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 生成工程合同
 */
public class MakeContractActivity extends Activity {

	TextView houseOwnerNameText, houseOwnerPhoneText, houseAddressText,
			houseAreaText, houseTypeText;

	private ImageView backImage, addImage;

	private Button uploadQuotationButton, saveContractButton;

	Button generateContractButton;

	private LinearLayout additemEditLayout;

	private TextView requirementText, amountText, periodText, agreementText;

	private EditText itemNameEdit, itemAmountEdit, itemPeriodEdit;

	CheckBox agreementCheckBox;

	SwipeListView projectList;

	String requirement;

	private HouseOwners houseOwners;

	OrderDetail orderDetail;

	private int counter = 0;

	ProjectItemAdapter projectAdapter;

	List<AddProjectItem> projectItems;

	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_pro_make_contract);

		// Clears the shared static photo-picker state so the quotation photo count starts at zero,
		// not at selections left from an earlier screen.
		PhotoPickerState.progress = 0;
		PhotoPickerState.selectedPhotos.clear();

		preferences = this.getSharedPreferences("uzuoo_order_contract",
				Activity.MODE_PRIVATE);

		// getExtras() must not be null, so the starting intent has to carry a bundle or this line
		// throws. Both extras are optional here, but whenever orderDetail is present houseOwners
		// must be too, because its phone number is read below.
		if (getIntent().getExtras().getSerializable("houseOwners") != null) {
			houseOwners = (HouseOwners) getIntent().getExtras()
					.getSerializable("houseOwners");
		}

		if (getIntent().getExtras().getSerializable("orderDetail") != null) {
			orderDetail = (OrderDetail) getIntent().getExtras()
					.getSerializable("orderDetail");
		}

		// The key is spelled "requirment" and must match the sender exactly; a missing value
		// leaves the layout's own text in place.
		requirement = getIntent().getStringExtra("requirment");

		houseOwnerNameText = (TextView) findViewById(R.id.act_pro_make_contract_houseowner);
		houseAddressText = (TextView) findViewById(R.id.act_pro_make_contract_houseaddr);
		houseAreaText = (TextView) findViewById(R.id.act_pro_make_contract_area);
		houseTypeText = (TextView) findViewById(R.id.act_pro_make_contract_housetype);
		houseOwnerPhoneText = (TextView) findViewById(R.id.act_pro_make_contract_houseowner_phone);
		requirementText = (TextView) findViewById(R.id.act_pro_make_contract_houseowner_requirment);
		uploadQuotationButton = (Button) findViewById(R.id.act_pro_make_contract_upload_quotation);
		generateContractButton = (Button) findViewById(R.id.act_pro_make_contract_generate_contract);
		addImage = (ImageView) findViewById(R.id.act_pro_make_contract_add);
		saveContractButton = (Button) findViewById(R.id.act_pro_make_contract_save_contract);
		backImage = (ImageView) findViewById(R.id.act_pro_make_contract_back);
		projectList = (SwipeListView) findViewById(R.id.act_pro_make_contract_project_list);
		amountText = (TextView) findViewById(R.id.act_pro_make_contract_amount);
		periodText = (TextView) findViewById(R.id.act_pro_make_contract_period);
		agreementText = (TextView) findViewById(R.id.act_pro_make_contract_agreement_text);
		agreementCheckBox = (CheckBox) findViewById(R.id.act_pro_make_contract_agreement);
		additemEditLayout = (LinearLayout) findViewById(R.id.act_pro_make_contract_additem_edit);
		itemNameEdit = (EditText) findViewById(R.id.act_pro_make_contract_additem_edit_name);
		itemAmountEdit = (EditText) findViewById(R.id.act_pro_make_contract_additem_edit_amount);
		itemPeriodEdit = (EditText) findViewById(R.id.act_pro_make_contract_additem_edit_period);

		if (requirement != null) {
			requirementText.setText(requirement);
		}
		// The list starts empty each time the screen is created; items are added in
		// onActivityResult, followed by notifyDataSetChanged.
		projectItems = new ArrayList<AddProjectItem>();
		if (orderDetail != null) {
			// An empty first name falls back to the owner's phone number; otherwise the name is
			// followed by a title that GenderUtils picks from the gender. getFirstName() must not
			// return null here.
			if (orderDetail.getFirstName().equals("")) {
				houseOwnerNameText.setText(houseOwners.getPhone());
			} else {
				houseOwnerNameText.setText(orderDetail.getFirstName()
						+ GenderUtils.toTitle(orderDetail.getGender()));
			}

			houseOwnerPhoneText.setText(houseOwners.getPhone());
			houseAddressText.setText(orderDetail.getHouseInfo().getAddress());
			houseAreaText.setText(orderDetail.getHouseInfo().getAcreage());
			houseTypeText.setText(orderDetail.getHouseInfo().getType());

		}

		projectAdapter = new ProjectItemAdapter(this, projectItems,
				projectList.getRightViewWidth(),
				new ContractItemDeleteListener(MakeContractActivity.this));
		projectList.setAdapter(projectAdapter);

		addImage.setOnClickListener(new AddProjectItemClickListener(this));

		generateContractButton
				.setOnClickListener(new PreviewContractClickListener(this));

		agreementCheckBox
				.setOnCheckedChangeListener(new AgreementCheckedListener(this));

		agreementText.setOnClickListener(new AgreementClickListener(this));

		uploadQuotationButton.setOnClickListener(new QuotationClickListener(
				this));

		backImage.setOnClickListener(new MakeContractBackListener(this));
	}

	/**
	 * 更新工程合同中的总金额和总周期
	 * 
	 * @param item 新增或删除的项目
	 * @param kind 1为新增，0为删除
	 */
	final void updateTotals(AddProjectItem item, int kind) {
		// Totals are read back from the text views. Empty text counts as 0, and any other
		// non-numeric text makes parseDouble throw.
		String totalAmountStr = amountText.getText().toString();
		String totalPeriodStr = periodText.getText().toString();
		if (TextUtils.isEmpty(totalAmountStr)) {
			totalAmountStr = "0";
		}
		if (TextUtils.isEmpty(totalPeriodStr)) {
			totalPeriodStr = "0";
		}
		// The amount text is in yuan; it is rounded to two places and scaled to fen, the unit
		// item.getAmount() is added in. For example "12.5" gives 1250, and adding an item of 300
		// writes (1250 + 300) / 100.0, shown as "15.5".
		int totalAmount = (int) Math.round(new BigDecimal(Double.parseDouble(totalAmountStr))
				.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 100); // 元转分
		// The period text is in days and is scaled to seconds to match item.getPeriod(). For
		// example "2.0" gives 172800, and adding an item of 86400 writes 259200 / 86400.0, shown
		// as "3.0".
		long totalPeriod = Math.round(new BigDecimal(Double.parseDouble(totalPeriodStr))
				.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * (24 * 3600.0));

		// kind 1 adds the item and kind 0 subtracts it; any other value leaves both totals
		// unchanged.
		if (kind == 1) {
			// 新增项目清单后，更新总金额和总周期
			amountText.setText(String.valueOf(
					(totalAmount + item.getAmount()) / 100.0));
			periodText.setText(String.valueOf(
					(totalPeriod + item.getPeriod()) / (24 * 3600.0)));
		} else if (kind == 0) {
			// 删除项目清单后，更新总金额和总周期
			amountText.setText(String.valueOf(
					(totalAmount - item.getAmount()) / 100.0));
			periodText.setText(String.valueOf(
					(totalPeriod - item.getPeriod()) / (24 * 3600.0)));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the photo picker, which returns only a count under "photos" (0 if
		// absent); the button text shows that count.
		if (requestCode == 1 && data != null) { // 图片选择结果返回
			int count = data.getIntExtra("photos", 0);
			uploadQuotationButton.setText("已添加" + count + "张报价单");
		}else if (requestCode == 2 && data != null) {  // 新增项目清单结果返回
			// Request code 2 returns one new project item; a null item changes nothing.
			AddProjectItem item = (AddProjectItem) data.getSerializableExtra("addProjectItem");
			if (item != null) {
				projectItems.add(item);
				projectAdapter.notifyDataSetChanged();
				updateTotals(item, 1);
				// The generate button is enabled only when the agreement box is already ticked and
				// at least one item exists.
				if (projectItems.size() > 0 && agreementCheckBox.isChecked())
				{
					generateContractButton.setClickable(true);
					generateContractButton.setBackgroundResource(R.drawable.btn_lightorange);
				}
			}
		} 
	}

	@Override
	protected void onResume() {

		// Reopens the preferences if the field is null, before the superclass resumes.
		if (preferences == null) {
			preferences = this.getSharedPreferences("uzuoo_order_contract",
					Activity.MODE_PRIVATE);
		}

		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity with the left-to-right slide animation and is consumed; other
		// keys go to the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_from_left,
					R.anim.activity_to_right);
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

}
