/*
 * Shows a form for bank name and branch, card holder and card number, reads the stored "bankinfos"
 * string once at creation, and hands the back and finish clicks to listener objects built with
 * this activity.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zentenia.cloudservice.storage.SettingsStore;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.util.TextChecker;
import com.zentenia.uzuoobus.pojo.OriginalCardNmae;

import java.util.List;

/**
 * 功能描述：添加银行卡信息（填写银行卡信息）
 */
public class AddBankCardActivity extends Activity {

    private View rootView;
    EditText ownerNameEdit;
    EditText bankNameEdit;
    EditText cardNumEdit;

    OriginalCardNmae newCard;
    List<OriginalCardNmae> cards;
    String bankInfos;
    private TextView finishButton;//保存按钮

    /**
     * Checks the fields in a fixed order (bank name, then holder, then card number), using
     * TextChecker.isBlank. The first blank field gets its own toast and the method returns false.
     * It returns true only when all three pass.
     */
    final boolean validateInput(String bankName, String ownerName, String cardNum) {
        if (TextChecker.isBlank(bankName)) {
            Toast.makeText(this, "请输入开户银行及支行名称", Toast.LENGTH_SHORT).show();
        } else if (TextChecker.isBlank(ownerName)) {
            Toast.makeText(this, "请输入持卡人姓名", Toast.LENGTH_SHORT).show();
        } else if (TextChecker.isBlank(cardNum)) {
            Toast.makeText(this, "请输入卡号", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.act_pro_addbackcard, null);
        setContentView(rootView);
        // Read once here and not refreshed while the activity lives.
        bankInfos = SettingsStore.getInstance().getString("bankinfos");
        ownerNameEdit = (EditText) findViewById(R.id.act_pro_addbankcard_cash_ownername);
        cardNumEdit = (EditText) findViewById(R.id.act_pro_addbankcard_cash_cardnum);
        View backButton = findViewById(R.id.act_pro_addbankcard_edit_back);
        finishButton = (TextView) findViewById(R.id.act_pro_addbankcard_edit_finish);
        bankNameEdit = (EditText) findViewById(R.id.act_pro_addbackcard_text);

        // Both listeners get this activity. The edit fields and validateInput are package-private,
        // so classes in this package can reach them through it.
        backButton.setOnClickListener(new BankCardBackListener(this));
        finishButton.setOnClickListener(new AddBankCardSubmitListener(this));
    }
}
