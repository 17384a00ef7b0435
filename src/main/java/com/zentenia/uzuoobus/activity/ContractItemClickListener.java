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

    final List<WorksRolesCrafts> crafts;

    /**
     * Constructs with {@link MyDecorationCaseEdit} activity and craft list.
     * 
     * @param activity {@link MyDecorationCaseEdit} activity
     * @param crafts items shown in the popup list
     */
    ContractItemClickListener(MyDecorationCaseEdit activity, List<WorksRolesCrafts> crafts)
    {
        this.owner = activity;
        this.crafts = crafts;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id)
    {
        owner.popupWindow.dismiss();

        owner.popupView.clearAnimation();

        owner.craftId = crafts.get(index).getId();

        owner.nameText.setText(crafts.get(index).getName());
    }
}
