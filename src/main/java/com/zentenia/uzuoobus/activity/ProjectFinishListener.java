/*
 * Validates and converts the typed project item, then returns it.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.pojo.AddProjectItem;

import java.math.BigDecimal;

/**
 * Returns the typed item to MakeContractActivity: the amount in yuan becomes fen and the period in
 * days becomes seconds, both rounded. A missing name, amount or period gives a toast instead.
 */
class ProjectFinishListener implements View.OnClickListener {
    final AddProjectItemActivity activity;

    ProjectFinishListener(AddProjectItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the name is trimmed, so an amount or period with spaces fails the check below.
        String name = activity.nameEdit.getText().toString().trim();
        String amount = activity.amountEdit.getText().toString();
        String period = activity.periodEdit.getText().toString();
        // The pattern accepts "12", "12." and "12.5", but not ".5", "-1" or an empty field.
        if (name.length() == 0 || !amount.matches("\\d+(\\.\\d*)?") || !period.matches("\\d+(\\.\\d*)?")) {
            // 请填写项目名称、金额和周期!
            Toast.makeText(activity, "\u8bf7\u586b\u5199\u9879\u76ee\u540d\u79f0\u3001\u91d1\u989d\u548c\u5468\u671f!",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        AddProjectItem item = new AddProjectItem();
        item.setName(name);
        // For example, "12.345" becomes 1234.5 and rounds half up to 1235 fen. intValue keeps only
        // the low 32 bits of a larger value.
        item.setAmount(new BigDecimal(amount).multiply(new BigDecimal(100))
                .setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
        // For example, "1.5" days becomes 129600 seconds.
        item.setPeriod(new BigDecimal(period).multiply(new BigDecimal(24 * 3600))
                .setScale(0, BigDecimal.ROUND_HALF_UP).longValue());
        // The item is handed back through the result intent under "addProjectItem".
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("addProjectItem", item));
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_from_left, R.anim.activity_to_right);
    }
}
