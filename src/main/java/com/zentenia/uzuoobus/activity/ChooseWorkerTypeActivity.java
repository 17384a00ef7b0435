/*
 * Asks the cloud client for the merchant role list; the roles arrive through a GET_WORKER_ROLES
 * local broadcast handled by WorkerRolesReceiver. When the craft screen started with request code
 * 1 returns a workertype, it is passed back as this activity's OK result and the activity
 * finishes. The from extra tells which screen opened it. Values 1, 2 and 3 each set a result, and
 * any other value finishes without one.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.pojo.WorksRoles;

import java.util.HashSet;

public class ChooseWorkerTypeActivity extends Activity {

    private WorkerRolesReceiver receiver;
    int from;
    ListView listView;
    HashSet<Integer> selected;

    public ChooseWorkerTypeActivity() {
        this.selected = new HashSet<>();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked; any return under request 1 that carries workertype is
        // accepted.
        if (requestCode == 1 && data != null && data.getExtras().get("workertype") != null) {
            WorksRoles wr = (WorksRoles) data.getExtras().get("workertype");
            // Each branch names a different target class, but setResult returns the extras to the
            // caller either way, so all three hand back the same role.
            if (this.from == 1) {
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("workertype", wr);
                setResult(RESULT_OK, intent);
            }
            if (this.from == 2) {
                Intent intent = new Intent(this, HomePageActivity.class);
                intent.putExtra("workertype", wr);
                setResult(RESULT_OK, intent);
            }
            if (this.from == 3) {
                Intent intent = new Intent(this, AddMerchandiseActivity.class);
                intent.putExtra("workertype", wr);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_choose_workertype);
        this.from = getIntent().getIntExtra("from", 0);
        View backButton = findViewById(R.id.act_pro_choose_workertype_back);
        this.listView = (ListView) findViewById(R.id.act_pro_choose_workertype_listview);
        CloudServiceClient.getInstance().getMerchantRoles();
        IntentFilter filter = new IntentFilter("com.zentenia.uzuoo.GET_WORKER_ROLES");
        receiver = new WorkerRolesReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        this.listView.setOnItemClickListener(new WorkerTypeItemClickListener(this));
        backButton.setOnClickListener(new WorkerTypeBackListener(this));
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate so it does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }
}
