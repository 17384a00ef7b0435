/*
 * Lists the contract items of LogActivity in its choose-item popup, showing each item's name in a
 * recycled row. setContractItems swaps in a new list and refreshes the view.
 */
package com.zentenia.uzuoobus.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.pojo.ContractItems;

import java.util.List;

class ContractItemAdapter extends BaseAdapter {
    /**
     * Obtained once from the activity and reused for each inflated row.
     */
    private LayoutInflater inflater;

    List<ContractItems> contractItems;
    final LogActivity activity;

    ContractItemAdapter(LogActivity logActivity) {
        activity = logActivity;
        inflater = activity.getLayoutInflater();
    }

    public void setContractItems(List<ContractItems> contractItems) {
        this.contractItems = contractItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows until items are set.
        return contractItems != null ? contractItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return contractItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain row positions, matching how ChooseContractItemClickListener indexes the
        // list by position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContractItemViewHolder holder;
        // A new row inflates the layout and keeps its name view in a holder set as the tag. A
        // recycled row reads the holder back instead of searching again.
        if (convertView == null) {
            holder = new ContractItemViewHolder(activity);
            convertView = inflater.inflate(R.layout.item_choose_contract_item, null);
            holder.nameView =
                    (TextView) convertView.findViewById(R.id.item_choose_contract_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ContractItemViewHolder) convertView.getTag();
        }
        holder.nameView.setText(contractItems.get(position).getName());
        return convertView;
    }

}
