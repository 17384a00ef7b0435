package com.zentenia.uzuoobus.activity;

import android.widget.TextView;

/**
 * ViewHolder used by {@link CaseContractAdapter}.
 * 
 */
class ContractViewHolder
{
    TextView nameView;
    
    final MyDecorationCaseEdit owner;

    /**
     * Constructs with {@link MyDecorationCaseEdit} activity.
     * 
     * @param activity {@link MyDecorationCaseEdit} activity
     */
    ContractViewHolder(MyDecorationCaseEdit activity)
    {
        this.owner = activity;
    }
}
