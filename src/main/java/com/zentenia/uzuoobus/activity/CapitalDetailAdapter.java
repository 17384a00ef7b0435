/*
 * Shows the capital balance records that CapitalDetailReceiver passes in through setItems, one row
 * per record. Each row gets a type label and sign symbol from DateUtils.getAccountDetail, using
 * the record type and the activity's accountType. Money values are divided by 100. Row views are
 * cached in a CapitalDetailItemHolder stored as the view tag.
 */
package com.zentenia.uzuoobus.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.util.DateUtils;
import com.zentenia.uzuoobus.pojo.CapitalAccountDetail;
import com.zentenia.uzuoobus.pojo.CapitalBalanceDetail;

import java.util.List;

class CapitalDetailAdapter extends BaseAdapter {
    final CapitalDetailActivity activity;

    private LayoutInflater inflater;
    List<CapitalBalanceDetail> items;

    CapitalDetailAdapter(CapitalDetailActivity activity)  {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    /**
     * Replaces the list reference and asks the list to redraw; a null list is allowed and gives a
     * count of 0.
     */
    public void setItems(List<CapitalBalanceDetail> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CapitalDetailItemHolder holder;
        if (view == null) {
            holder = new CapitalDetailItemHolder(activity);

            view = inflater.inflate(R.layout.item_balance_detail, null);
            holder.typeView = (TextView) view
                    .findViewById(R.id.item_balance_detail_type);
            holder.timeView = (TextView) view
                    .findViewById(R.id.item_balance_detail_time);
            holder.balanceView = (TextView) view.findViewById(R.id.item_balance_detail_balance);
            holder.amountView = (TextView) view.findViewById(R.id.item_balance_detail_amount);
                holder.addrView = (TextView) view.findViewById(R.id.item_balance_detail_addr);
                    holder.itemNameView = (TextView) view.findViewById(R.id.item_balance_detail_itemname);

            view.setTag(holder);
        } else {
            holder = (CapitalDetailItemHolder) view.getTag();
        }
        CapitalAccountDetail detail;
        // A null accountType is passed as an empty string, so the lookup always gets a non-null
        // account type.
        if (activity.accountType != null) {
            detail = DateUtils.getAccountDetail(items.get(i).getType(), activity.accountType);
        } else {
            detail = DateUtils.getAccountDetail(items.get(i).getType(), "");
        }
        // Type and amount text are shown only when a matching detail exists.
        if (detail != null) {
            holder.typeView.setText(detail.getTypeStr());
            // The amount is divided by 100.0 and appended to the symbol. An amount of 1250 with a
            // symbol of "+" shows "+12.5", because a double prints without trailing zeros.
            holder.amountView.setText(detail.getSymbol() + items.get(i).getAmount()/100.0);
        } else {
            holder.typeView.setText("");
            holder.amountView.setText("");
        }
        holder.timeView.setText(DateUtils.formatTime(items.get(i).getTime()));
        // The balance uses the same division, so 50000 shows as 余额：500.0.
        holder.balanceView.setText("余额："+String.valueOf(items.get(i).getBalance()/100.0));
            holder.addrView.setText(items.get(i).getContractAddr());
                holder.itemNameView.setText(items.get(i).getContractItemName());
        return view;
    }
}
