/*
 * Handles the submit tap on the add-card screen. It validates the three fields and rejects a
 * number already in activity.bankInfos. Otherwise it merges the new card into the per-account card
 * list kept as JSON under the "bankinfos" setting. It works through the owning activity's fields
 * cards and newCard, and ends by handing the new card back to the caller as the activity result.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zentenia.cloudservice.storage.SettingsStore;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.OriginalCardNmae;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddBankCardSubmitListener implements View.OnClickListener {
    final AddBankCardActivity activity;

    AddBankCardSubmitListener(AddBankCardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        String bankName = activity.bankNameEdit.getText().toString();
        String name = activity.ownerNameEdit.getText().toString();
        String number = activity.cardNumEdit.getText().toString();
        if (activity.validateInput(bankName, name, number)) {
            if (activity.bankInfos.contains(activity.cardNumEdit.getText().toString())) {
                Toast.makeText(activity, "已有原有卡号！", Toast.LENGTH_SHORT).show();
            } else {
                // cards is rebuilt from storage on every submit, so it holds this account's stored
                // cards followed by the new one.
                activity.cards = new ArrayList<OriginalCardNmae>();
                activity.newCard = new OriginalCardNmae();
                activity.newCard.setBankName(bankName);
                activity.newCard.setOwnerName(name);
                activity.newCard.setCardNumber(number);
                String json = SettingsStore.getInstance().getString("bankinfos");
                if (json != null) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(json);
                        // The top-level object maps each account id to an array of {icon, name,
                        // number} objects, with the bank name kept under "icon"; a missing key
                        // gives null and no stored cards.
                        JSONArray array = obj.optJSONArray(UzuooProApp.userInfo.getAccountId());
                        if(array!=null){
                            for(int i=0;i<array.length();i++){
                                OriginalCardNmae storedCard = new OriginalCardNmae();
                                storedCard.setBankName(array.optJSONObject(i).optString("icon"));
                                storedCard.setOwnerName(array.optJSONObject(i).optString("name"));
                                storedCard.setCardNumber(array.optJSONObject(i).optString("number"));
                                activity.cards.add(storedCard);
                            }
                        }
                    } catch (JSONException e) {
                        // Only the outer parse can throw here. The same text then fails again when
                        // re-parsed for saving, so nothing is written, but the card is still
                        // returned.
                        e.printStackTrace();
                    }
                }
                // Example: stored {"A":[c1]} with account A gives cards [c1, new], written back as
                // A's array in that order.
                activity.cards.add(activity.newCard);
                JSONObject jsonObject = null;
                try {
                    JSONArray jsonArray = new JSONArray();
                    for(int i=0;i<activity.cards.size();i++){
                        jsonObject = new JSONObject();
                        try {
                            jsonObject.put("icon",activity.cards.get(i).getBankName());
                            jsonObject.put("name",activity.cards.get(i).getOwnerName());
                            jsonObject.put("number",activity.cards.get(i).getCardNumber());
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The stored object is parsed again rather than rebuilt; a null or empty
                    // setting starts from an empty object.
                    jsonObject = TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
                    // Other accounts' keys stay as stored; the current account's key gets the list.
                    jsonObject.put(UzuooProApp.userInfo.getAccountId(),jsonArray);
                    SettingsStore.getInstance().putString("bankinfos",jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // RESULT_OK and the "bank" extra are set before finish so the calling screen
                // receives them.
                Intent intent = new Intent(activity,ShowBankCardActivity.class);
                intent.putExtra("bank",activity.newCard);
                activity.setResult(activity.RESULT_OK,intent);
                activity.finish();
            }
        }
    }
}
