package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener for the order list of {@link MyOrderActivity}.
 * 
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener
{
    final MyOrderActivity owner;

    /**
     * Constructs with {@link MyOrderActivity} activity.
     * 
     * @param activity {@link MyOrderActivity} activity
     */
    OrderItemClickListener(MyOrderActivity activity)
    {
        this.owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id)
    {
        if (owner.orders != null && owner.orders.size() > 0)
        {
            Intent intent = new Intent (owner, OrderDetailActivity.class);
            
            intent.putExtra("orderId", owner.orders.get(index).getId());
            
            owner.startActivity(intent);
        }
    }
}
