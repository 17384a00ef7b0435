/*
 * Lists the current account's saved bank cards and returns the tapped one as the "bank" result.
 * Cards are read once from the "bankinfos" setting, a JSON object keyed by account id. Cards added
 * through AddBankCardActivity are appended through the same addCard path, so the card list and the
 * adapter rows stay index-aligned.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zentenia.cloudservice.storage.SettingsStore;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.OriginalCardNmae;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡：当前账户保存在 "bankinfos" 中的卡；点一张卡把它交回调用者，也可添加新卡
 */
public class ShowBankCardActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Parallel to the adapter's rows; position i in the list is card i here.
     */
    List<OriginalCardNmae> cards = new ArrayList<OriginalCardNmae>();

    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_show_bankcard);
        ListView listView = (ListView) findViewById(R.id.act_pro_show_bankcard_listview);
        // Rows are plain strings built in addCard.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // The "no card" view shows while the adapter is empty.
        listView.setEmptyView(findViewById(R.id.act_pro_show_bankcard_no));
        listView.setOnItemClickListener(this);
        findViewById(R.id.act_pro_show_bankcard_back).setOnClickListener(this);
        findViewById(R.id.act_pro_show_bankcard_add).setOnClickListener(this);

        // "bankinfos": {"<accountId>":[{"icon":bank name,"name":owner,"number":card number}]}
        try {
            // Text that does not parse lands in the catch below and leaves the list empty.
            JSONArray array = new JSONObject(SettingsStore.getInstance().getString("bankinfos"))
                    .optJSONArray(UzuooProApp.userInfo.getAccountId());
            // An account with no entry gets a null array, so the loop does nothing.
            for (int i = 0; array != null && i < array.length(); i++) {
                OriginalCardNmae card = new OriginalCardNmae();
                card.setBankName(array.optJSONObject(i).optString("icon"));
                card.setOwnerName(array.optJSONObject(i).optString("name"));
                card.setCardNumber(array.optJSONObject(i).optString("number"));
                addCard(card);
            }
        } catch (JSONException e) {
            // nothing saved yet
        }
    }

    /**
     * The only way cards get in, which keeps cards and the adapter the same length and order.
     */
    final void addCard(OriginalCardNmae card) {
        cards.add(card);
        // Two-line label: bank name, then owner and number.
        adapter.add(card.getBankName() + "\n" + card.getOwnerName() + " " + card.getCardNumber());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.act_pro_show_bankcard_back:
            finish();
            overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
            break;
        case R.id.act_pro_show_bankcard_add:
            // Request 1; any OK result with data is handled in onActivityResult.
            startActivityForResult(new Intent(this, AddBankCardActivity.class), 1);
            overridePendingTransition(R.anim.activity_from_right, R.anim.activity_to_left);
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns the card object under "bank", which WithdrawCashActivity reads.
        setResult(RESULT_OK, new Intent().putExtra("bank", cards.get(position)));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // The card is added to this list only; nothing in this class writes it to "bankinfos".
            addCard((OriginalCardNmae) data.getSerializableExtra("bank"));
        }
    }
}
