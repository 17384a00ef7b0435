/*
 * Checks the contract form and opens PreviewContractActivity with its contents. Without order
 * details a click does nothing. With no project items it asks, in a toast, for one to be added.
 * With the agreement unchecked it asks for consent instead.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.io.Serializable;

class PreviewContractClickListener implements View.OnClickListener {
    final MakeContractActivity activity;

    PreviewContractClickListener(MakeContractActivity makeContractActivity) {
        activity = makeContractActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.orderDetail != null) {
            if (activity.projectItems.size() == 0) {
                Toast.makeText(activity, "请添加工段!", Toast.LENGTH_SHORT)
                        .show();
            } else {
                if (!activity.agreementCheckBox.isChecked()) {
                    Toast.makeText(activity, "需要同意示例基本协议!", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // 跳转到预览合同界面
                    String name = activity.houseOwnerNameText.getText().toString();
                    // The house fields are read as their displayed text. previewId comes from the
                    // order's account id, not from a form field.
                    String addr = activity.houseAddressText.getText().toString();
                    String area = activity.houseAreaText.getText().toString();
                    String phone = activity.houseOwnerPhoneText.getText().toString();
                    String houseType = activity.houseTypeText.getText().toString();
                    Intent intent = new Intent(activity, PreviewContractActivity.class);
                    intent.putExtra("previewName", name);
                    intent.putExtra("previewPhone", phone);
                    intent.putExtra("previewId", activity.orderDetail.getAccountId());
                    intent.putExtra("previewAddr", addr);
                    intent.putExtra("previewArea", area);
                    intent.putExtra("previewType", houseType);
                    // The cast selects the Serializable overload of putExtra, and it throws at
                    // runtime if the list object is not serializable.
                    intent.putExtra("previewList", (Serializable) activity.projectItems);
                    intent.putExtra("orderDetail", activity.orderDetail);
                    // The extra key is spelled requirment, and the receiving screen must read it
                    // by that exact name.
                    intent.putExtra("requirment", activity.requirement);
                    activity.startActivity(intent);
                }
            }
        }
    }

}
