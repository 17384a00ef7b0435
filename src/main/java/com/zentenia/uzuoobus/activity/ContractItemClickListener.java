package com.zentenia.uzuoobus.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zentenia.uzuoobus.pojo.WorksRolesCrafts;

import java.util.List;

/**
 * Item click listener for the contract list popup of {@link MyDecorationCaseEdit}.
 * 
 */
class ContractItemClickListener implements AdapterView.OnItemClickListener
{
    final MyDecorationCaseEdit owner;

    final List contracts;

    /**
     * Constructs with {@link MyDecorationCaseEdit} activity and contract list.
     * 
     * @param activity {@link MyDecorationCaseEdit} activity
     * @param contracts items shown in the popup list
     */
    ContractItemClickListener(MyDecorationCaseEdit activity, List contracts)
    {
        this.owner = activity;
        this.contracts = contracts;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id)
    {
        owner.popupWindow.dismiss();

        owner.popupView.clearAnimation();

        owner.contractId = ((WorksRolesCrafts)contracts.get(index)).getId().toString();

        owner.nameText.setText(((WorksRolesCrafts)contracts.get(index)).getName().toString());
    }
}
