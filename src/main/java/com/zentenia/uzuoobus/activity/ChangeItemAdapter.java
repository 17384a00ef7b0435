/*
 * Binds each entry of the shared static UzuooProApp.changeItems list to a row showing title,
 * signed amount, formatted time and content. The adapter keeps no copy of its own, so every call
 * reads the live shared list. ChangeListDataReceiver creates a new instance each time fresh data
 * arrives. getCount also toggles the screen's empty view as a side effect.
 */
package com.zentenia.uzuoobus.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.util.DateUtils;

class ChangeItemAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	/**
	 * The owning screen, used for its inflater, resources and empty view.
	 */
	final ConstructChangeList list;

	ChangeItemAdapter(ConstructChangeList list) {
		this.list = list;
		this.inflater = list.getLayoutInflater();
	}

	@Override
	public int getCount() {

		// The empty view is shown or hidden here because the list view calls getCount whenever it
		// lays out or the data changes.
		if (UzuooProApp.changeItems.size() == 0) {
			list.emptyView.setVisibility(View.VISIBLE);
		} else {
			list.emptyView.setVisibility(View.GONE);
		}

		return UzuooProApp.changeItems.size();
	}

	@Override
	public Object getItem(int position) {

		return UzuooProApp.changeItems.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so ids are not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChangeItemViewHolder viewHolder;
		// A null convertView means there is no recycled row, so a new row is inflated and its
		// views are cached in a holder stored as the tag.
		if (convertView == null) {
			viewHolder = new ChangeItemViewHolder(list);
			convertView = inflater.inflate(R.layout.item_pro_change_item, null);
			viewHolder.nameView = ((TextView) convertView
					.findViewById(R.id.item_pro_change_item_name));
			viewHolder.amountView = ((TextView) convertView
					.findViewById(R.id.item_pro_change_item_price));
			viewHolder.timeView = ((TextView) convertView
					.findViewById(R.id.item_pro_change_item_time));
			viewHolder.contentView = ((TextView) convertView
					.findViewById(R.id.item_pro_change_item_content));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChangeItemViewHolder) convertView.getTag();
		}
		viewHolder.nameView.setText(UzuooProApp.changeItems.get(position).getTitle());
		// Amounts are in cents and zero counts as positive, so 1250 shows "+12.5 元" in one color.
		// -350 takes the other branch, where the double carries its own sign: "-3.5 元".
		if (UzuooProApp.changeItems.get(position).getAmount() >= 0) {
			viewHolder.amountView.setText("+"
					+ (UzuooProApp.changeItems.get(position).getAmount() / 100.0)
					+ " 元");
			viewHolder.amountView.setTextColor(list.getResources().getColor(
					R.color.orange1));
		} else {
			viewHolder.amountView.setText((UzuooProApp.changeItems.get(position)
					.getAmount() / 100.0)
					+ " 元");
			viewHolder.amountView.setTextColor(list.getResources().getColor(
					R.color.green));
		}
		// The raw time value is passed to DateUtils.formatTime for display.
		viewHolder.timeView.setText(DateUtils.formatTime(UzuooProApp.changeItems.get(position)
				.getTime()));
		viewHolder.contentView
				.setText(UzuooProApp.changeItems.get(position).getContent());
		return convertView;
	}
}
