/*
 * Renders the margin account history of MarginDetailActivity. Each entry's type is mapped through
 * DateUtils.getAccountDetail, together with the activity's marginSource, to a label and a sign.
 * Each row then shows the label, signed amount, formatted time and balance. Amounts and balances
 * are divided by 100.0 for display. MarginDetailReceiver supplies the list through
 * setAccountDetails.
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

import java.util.List;

class MarginDetailAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    List<CapitalAccountDetail> accountDetails;
    final MarginDetailActivity activity;

    MarginDetailAdapter(MarginDetailActivity marginDetailActivity) {
        activity = marginDetailActivity;
        inflater = activity.getLayoutInflater();
    }

    public void setAccountDetails(List<CapitalAccountDetail> accountDetails) {
        this.accountDetails = accountDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return accountDetails != null ? accountDetails.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return accountDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row positions double as ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MarginDetailViewHolder holder = null;
        // A new row inflates the layout and caches all four text views in a holder kept as the
        // tag; recycled rows reuse it.
        if (convertView == null) {
            holder = new MarginDetailViewHolder(activity);
            convertView = inflater.inflate(R.layout.item_account_detail, null);
            holder.typeView = (TextView) convertView.findViewById(R.id.item_account_detail_type);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_account_detail_time);
            holder.balanceView =
                    (TextView) convertView.findViewById(R.id.item_account_detail_balance);
            holder.amountView =
                    (TextView) convertView.findViewById(R.id.item_account_detail_amount);
            convertView.setTag(holder);
        } else {
            holder = (MarginDetailViewHolder) convertView.getTag();
        }
        CapitalAccountDetail detail;
        // A null marginSource is passed as an empty string, so the lookup always receives a
        // non-null source.
        if (activity.marginSource != null) {
            detail = DateUtils.getAccountDetail(accountDetails.get(position).getType(),
                    activity.marginSource);
        } else {
            detail = DateUtils.getAccountDetail(accountDetails.get(position).getType(),
                    "");
        }
        // Type and amount text are only shown when a mapping is found for the entry's type.
        if (detail != null) {
            holder.typeView.setText(detail.getTypeStr());
            // The sign from the mapping is prefixed to the scaled amount. For example, symbol +
            // and amount 2500 give +25.0.
            holder.amountView.setText(detail.getSymbol()
                    + accountDetails.get(position).getAmount() / 100.0);
            // Entries with the + symbol are coloured red; any other symbol is coloured green.
            if (detail.getSymbol().equals("+")) {
                holder.amountView.setTextColor(activity.getResources().getColor(
                        R.color.red));
            } else {
                holder.amountView.setTextColor(activity.getResources().getColor(
                        R.color.green));
            }
        } else {
            // When no mapping exists, a recycled row is blanked so the type and amount of another
            // entry do not remain.
            holder.typeView.setText("");
            holder.amountView.setText("");
        }
        holder.timeView.setText(DateUtils.formatDate(accountDetails.get(position)
                .getTime()));
        // For example, a balance of 1000 is shown as 余额：10.0.
        holder.balanceView.setText("余额："
                + accountDetails.get(position).getBalance() / 100.0);
        return convertView;
    }

}
