/*
 * Edits the shop's contact phone number, prefilled from the "phone" extra. Save and back go to
 * their own listeners, which receive this activity and can use isContactValid and contactEdit. A
 * local receiver for POST_MERCHANT_SHOP_CONTACT is registered in onCreate and unregistered in
 * onDestroy, so it lives as long as the activity.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zentenia.uzuoobus.R;

public class ChangeContactActivity extends Activity {

    private ImageView backButton;
    EditText contactEdit;
    private Button saveButton;
    private ChangeContactReceiver contactReceiver;

    /**
     * A contact is a telephone number: 7 to 20 digits or dashes. On failure this shows its own
     * toast, so callers just check the result.
     */
    final boolean isContactValid(String contact) {
        // String.matches needs the whole string to fit: "010-1234567" (11 characters) passes,
        // "12345" is too short, and a space or plus sign fails anywhere in the string.
        if (!contact.matches("[0-9-]{7,20}")) {
            Toast.makeText(this, "请输入正确的联系电话", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_change_contact);
        this.backButton = (ImageView) findViewById(R.id.act_pro_changecontact_back);
        this.contactEdit = (EditText) findViewById(R.id.act_pro_changecontact_contact);
        this.saveButton = (Button) findViewById(R.id.act_pro_changecontact_save);
        String phone = getIntent().getStringExtra("phone");
        if (phone != null) {
            this.contactEdit.setText(phone);
            // Puts the cursor after the prefilled number, so typing continues at its end.
            this.contactEdit.setSelection(phone.length());
        }
        this.contactReceiver = new ChangeContactReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.contactReceiver,
                new IntentFilter("com.zentenia.uzuoo.POST_MERCHANT_SHOP_CONTACT"));
        this.saveButton.setOnClickListener(new ChangeContactSaveClickListener(this));
        this.backButton.setOnClickListener(new ChangeContactCloseListener(this));
    }

    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.contactReceiver);
        super.onDestroy();
    }
}
