/*
 * Shows a name field filled in from the "name" extra and wires the save and back buttons to
 * listener objects that receive this activity. While the screen exists, a ChangeNameReceiver
 * listens on the local broadcast bus for the POST_MERCHANT_SHOP_NAME action. It is registered in
 * onCreate and unregistered in onDestroy, so the two calls must stay paired.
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

public class ChangeNameActivity extends Activity {

    private ImageView backButton;
    EditText nameEdit;
    private Button saveButton;
    private ChangeNameReceiver merchantNameReceiver;

    /**
     * Only the exact empty string fails and shows a toast, so a name made of spaces passes. A null
     * argument would throw on equals.
     */
    final boolean isNameValid(String name) {
        if (name.equals("")) {
            Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_change_name);
        this.backButton = (ImageView) findViewById(R.id.act_pro_changename_back);
        this.nameEdit = (EditText) findViewById(R.id.act_pro_changename_name);
        this.saveButton = (Button) findViewById(R.id.act_pro_changename_save);
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            this.nameEdit.setText(name);
            // Moves the cursor after the last character, so typing adds to the end of the
            // filled-in name.
            this.nameEdit.setSelection(name.length());
        }
        this.merchantNameReceiver = new ChangeNameReceiver(this);
        IntentFilter filter = new IntentFilter("com.zentenia.uzuoo.POST_MERCHANT_SHOP_NAME");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.merchantNameReceiver, filter);
        this.saveButton.setOnClickListener(new ChangeNameSaveClickListener(this));
        this.backButton.setOnClickListener(new ChangeNameCloseListener(this));
    }

    protected void onDestroy() {
        // Removes the receiver registered in onCreate; without this it would stay attached to the
        // process-wide LocalBroadcastManager after the activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.merchantNameReceiver);
        super.onDestroy();
    }
}
