/*
 * Keeps the generate-contract button in step with the agreement checkbox. The button is clickable
 * and highlighted only while the box is checked and at least one project item exists.
 */
package com.zentenia.uzuoobus.activity;

import android.widget.CompoundButton;

import com.zentenia.uzuoobus.R;

class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MakeContractActivity activity;

    AgreementCheckedListener(MakeContractActivity makeContractActivity) {
        activity = makeContractActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // Both conditions must hold. For example, a checked box with 0 items still takes the else
        // branch, which greys the button out and makes it unclickable.
        if (isChecked && activity.projectItems.size() > 0) {
            activity.generateContractButton.setClickable(true);
            activity.generateContractButton.setBackgroundResource(R.drawable.btn_lightorange);
        } else {
            activity.generateContractButton.setClickable(false);
            activity.generateContractButton.setBackgroundResource(R.color.gray4);
        }
    }
}
