/*
 * Lets the user pick crafts of one worker role passed in the workertype extra and returns them as
 * a new WorksRoles that holds only the chosen crafts. There are two index sets. selectedIndexes is
 * filled in advance from the first role in the user profile. pendingIndexes is used instead when
 * the fromcodes extra is 3, and in that case nothing is selected in advance. The item, finish and
 * back listeners receive this activity, and returnResult builds the result from whichever set from
 * points to.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.WorksRoles;
import com.zentenia.uzuoobus.pojo.WorksRolesCrafts;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ChooseWorkerCraftActivity extends Activity {

    int from;
    private TextView finishButton;
    private ListView listView;
    TextView chosenCountView;
    List<WorksRolesCrafts> crafts;
    HashSet<Integer> selectedIndexes;
    HashSet<Integer>  pendingIndexes;
    WorksRoles workerRole;

    public ChooseWorkerCraftActivity() {
        this.selectedIndexes = new HashSet<>();
        this.pendingIndexes = new HashSet<>();
    }

    /**
     * Copies only id, name and the chosen crafts into a new WorksRoles, so no other data of the
     * incoming role is returned. Crafts come in the HashSet's iteration order, not list order.
     * crafts and workerRole must be non-null.
     */
    public void returnResult() {
        // The intent names ChooseWorkerTypeActivity, but setResult hands its extras back to
        // whichever activity started this one.
        Intent intent = new Intent(this, ChooseWorkerTypeActivity.class);
        List<WorksRolesCrafts> tempCrafts = new ArrayList<>();
        for (Integer index : from == 3 ? this.pendingIndexes : this.selectedIndexes) {
            tempCrafts.add(this.crafts.get(index));
        }
        WorksRoles tempWorkerRole = new WorksRoles();
        tempWorkerRole.setId(this.workerRole.getId());
        tempWorkerRole.setName(this.workerRole.getName());
        tempWorkerRole.setCrafts(tempCrafts);
        intent.putExtra("workertype", tempWorkerRole);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pro_choose_workercraft);
        this.from = getIntent().getIntExtra("fromcodes", 0);
        // The starting intent must carry extras, because getExtras() is used without a null check.
        if (getIntent().getExtras().get("workertype") != null) {
            this.workerRole = (WorksRoles) getIntent().getExtras().get("workertype");
            this.crafts = this.workerRole.getCrafts();
        }
        this.chosenCountView = (TextView) findViewById(R.id.act_pro_choose_workercraft_chooseno);
        this.finishButton = (TextView) findViewById(R.id.act_pro_choose_workercraft_finish);
        this.listView = (ListView) findViewById(R.id.act_pro_choose_workercraft_listview);
        View backButton = findViewById(R.id.act_pro_choose_workercraft_back);
        if (this.crafts != null) {
            CraftAdapter adapter = new CraftAdapter(this, this.crafts);
            this.listView.setAdapter(adapter);
            // Only the profile's first role is checked, and crafts match by id. Incoming crafts
            // [x, y, z] against profile crafts [z] select index 2 and show 1. When from is 3 this
            // is skipped, so pendingIndexes starts empty.
            if (!(UzuooProApp.userInfo.getWorksRolesList() == null || this.from == 3 || UzuooProApp.userInfo.getWorksRolesList().size() < 1 || UzuooProApp.userInfo.getWorksRolesList().get(0).getCrafts() == null || UzuooProApp.userInfo.getWorksRolesList().get(0).getCrafts().size() <= 0)) {
                for (int i = 0; i < this.crafts.size(); i++) {
                    for (int j = 0; j < UzuooProApp.userInfo.getWorksRolesList().get(0).getCrafts().size(); j++) {
                        if (this.crafts.get(i).getId().equals(UzuooProApp.userInfo.getWorksRolesList().get(0).getCrafts().get(j).getId())) {
                            this.selectedIndexes.add(i);
                            this.chosenCountView.setText(String.valueOf(this.selectedIndexes.size()));
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
        this.finishButton.setOnClickListener(new CraftFinishListener(this));
        this.listView.setOnItemClickListener(new CraftItemClickListener(this));
        backButton.setOnClickListener(new CraftBackListener(this));
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen with a slide-to-right animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Called right after finish() so this exit animation replaces the default one.
            overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
        }
        // Keys other than back go to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
