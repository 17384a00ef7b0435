/*
 * Feeds a list of WorksRolesCrafts entries to a list view, one row per entry showing only its
 * name. The list is supplied through setContracts, which swaps in the new reference and asks
 * attached views to redraw; until that call the adapter reports zero rows. Each row is inflated
 * once and then reused through a ContractViewHolder kept as the view's tag.
 */
package com.zentenia.uzuoobus.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.pojo.WorksRolesCrafts;

import java.util.List;

/**
 * Implementation of {@link BaseAdapter} for the contract list of {@link MyDecorationCaseEdit}.
 * 
 */
class CaseContractAdapter extends BaseAdapter
{
    private final LayoutInflater inflater;
    
    /**
     * Held by reference as passed to setContracts; null means no rows.
     */
    List<WorksRolesCrafts> contracts;
    
    final MyDecorationCaseEdit owner;

    /**
     * Constructs with {@link MyDecorationCaseEdit} activity.
     * 
     * @param activity {@link MyDecorationCaseEdit} activity
     */
    CaseContractAdapter(MyDecorationCaseEdit activity)
    {
        this.owner = activity;

        inflater = owner.getLayoutInflater();
    }
    
    public void setContracts(List<WorksRolesCrafts> allContracts)
    {
        this.contracts = allContracts;
        
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // Only getCount guards against a null list, so getItem and getView rely on being asked
        // only for positions below the count it returns.
        int number = 0;
        
        if (contracts != null)
        {
            number = contracts.size();
        }
        
        return number;
    }

    @Override
    public Object getItem(int index)
    {
        return contracts.get(index);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ContractViewHolder contractViewHolder;
        
        if (convertView == null)
        {
            contractViewHolder = new ContractViewHolder(owner);
            
            // Inflated with a null parent, so the layout parameters of the row's root are not
            // applied.
            convertView = inflater.inflate(R.layout.item_choose_contract_item, null);
            
            contractViewHolder.nameView = (TextView)convertView.findViewById(R.id.item_choose_contract_item_name);

            convertView.setTag(contractViewHolder);
        }
        else
        {
            contractViewHolder = (ContractViewHolder)convertView.getTag();
        }
        
        // Runs for new and recycled rows alike, so a reused row never keeps the previous entry's
        // name.
        contractViewHolder.nameView.setText(contracts.get(position).getName());

        return convertView;
    }
}
