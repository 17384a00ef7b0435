/*
 * Feeds a list view with one row per work item, showing its name, amount and period converted for
 * display. Each row is wider than the list: a left part as wide as the screen plus a delete view
 * of rightViewWidth, which a swiping list such as SwipeListView reveals by scrolling the row. A
 * tap on the delete view goes to the OnItemDeleteListener with that row's position. Because the
 * list is shared with the caller, any change to it needs notifyDataSetChanged before the rows
 * update.
 */
package com.zentenia.uzuoobus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.pojo.AddProjectItem;

import java.util.List;

/**
 * Rows of the contract's work items, read from the list it is given (not a copy). Each row is as
 * wide as the screen, with a delete view of rightViewWidth beyond its right edge.
 */
public class ProjectItemAdapter extends BaseAdapter implements View.OnClickListener {

    private final Context context;
    private final List<AddProjectItem> items;
    private final int rightViewWidth;
    private final OnItemDeleteListener listener;

    public ProjectItemAdapter(Context context, List<AddProjectItem> items, int rightViewWidth,
                              OnItemDeleteListener listener) {
        this.context = context;
        this.items = items;
        this.rightViewWidth = rightViewWidth;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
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
        // Sizes are fixed only when a row is first inflated; recycled rows keep the widths they
        // were given then.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.orders_item_project, null);
            view.findViewById(R.id.orders_item_project_left).setLayoutParams(new LinearLayout.LayoutParams(
                    context.getResources().getDisplayMetrics().widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT));
            view.findViewById(R.id.orders_item_project_delete).setLayoutParams(new LinearLayout.LayoutParams(
                    rightViewWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // A recycled row may still be scrolled open from an earlier swipe; resetting it keeps the
        // delete view hidden on reuse.
        view.scrollTo(0, 0);
        // Amount is divided by 100 and period by 86400 for display, e.g. 150000 and 259200 become
        // 1500.0 and 3.0, each followed by a unit character.
        AddProjectItem item = items.get(i);
        ((TextView) view.findViewById(R.id.orders_item_project_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.orders_item_project_amount)).setText(item.getAmount() / 100.0 + "\u5143");
        ((TextView) view.findViewById(R.id.orders_item_project_period)).setText(item.getPeriod() / 86400.0 + "\u5929");
        View delete = view.findViewById(R.id.orders_item_project_delete);
        delete.setTag(i);
        delete.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        listener.onItemDelete(v, (Integer) v.getTag());
    }
}
