/*
 * Binds the merchant's orders to list rows, reusing recycled row views.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.pojo.Order;
import com.zentenia.uzuoobus.util.DateUtils;

import java.util.List;

/**
 * Rows of the order list: crafts, address, creation time and status.
 */
class OrderListAdapter extends BaseAdapter {
    final MyOrderActivity activity;

    List<Order> items;

    OrderListAdapter(MyOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * The list is kept as given, not copied, and the view is refreshed.
     */
    public void setItems(List<Order> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are not called with it.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids change when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused, and every field is set again below so no old values remain.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.orders_item_order, null);
        }
        Order order = items.get(i);
        ((TextView) view.findViewById(R.id.orders_item_order_crafts)).setText(
                activity.joinCraftNames(order.getOrdersCategory().getCrafts()));
        ((TextView) view.findViewById(R.id.orders_item_order_addr)).setText(order.getHouseAddress());
        ((TextView) view.findViewById(R.id.orders_item_order_time)).setText(DateUtils.formatTime(order.getCreateTime()));
        TextView statusView = (TextView) view.findViewById(R.id.orders_item_order_status);
        statusView.setText(activity.statusToText(order.getStatus()));
        // The status text and colour are both derived from the same status code.
        statusView.setBackgroundColor(DateUtils.getStatusColor(order.getStatus()));
        return view;
    }
}
