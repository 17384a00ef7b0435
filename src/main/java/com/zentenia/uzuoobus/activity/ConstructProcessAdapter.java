/*
 * Binds every entry of the shared static UzuooProApp.contractItems list to a row of the
 * construction-progress screen. Each row shows the item name, total price, a colored status label
 * and an action label whose text and visibility depend on the status. On every bind, the action
 * label and the change-item label get fresh click listeners built with the row's position.
 * ProcessItemClickListener and ProcessChangeItemListener then read that same shared list again
 * when clicked.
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

class ConstructProcessAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final ConstructProcessActivity activity;

	ConstructProcessAdapter(ConstructProcessActivity activity) {
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		// The count comes straight from the shared list, so any change to that list needs
		// notifyDataSetChanged to be seen.
		return UzuooProApp.contractItems.size();
	}

	@Override
	public Object getItem(int position) {
		return UzuooProApp.contractItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProcessItemViewHolder viewHolder;
		// A null convertView means a new row is inflated and its six text views are cached in a
		// ProcessItemViewHolder tag. Otherwise the cached holder is reused.
		if (convertView == null) {
			viewHolder = new ProcessItemViewHolder(activity);
			convertView = inflater.inflate(R.layout.item_construct_process,
					null);
			viewHolder.nameView = ((TextView) convertView
					.findViewById(R.id.item_construct_process_buildname));
			viewHolder.statusView = ((TextView) convertView
					.findViewById(R.id.item_construct_process_buildstatus));
			viewHolder.priceView = ((TextView) convertView
					.findViewById(R.id.item_construct_process_price));
			viewHolder.changeItemView = ((TextView) convertView
					.findViewById(R.id.item_construct_process_changeitem));
			viewHolder.operateView = ((TextView) convertView
					.findViewById(R.id.item_construct_process_operate));
			viewHolder.newReviewView = ((TextView) convertView
					.findViewById(R.id.item_construct_process_new_review));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ProcessItemViewHolder) convertView.getTag();
		}
		viewHolder.nameView.setText(UzuooProApp.contractItems.get(position).getName());
		// The price is the base amount plus the accumulated change, both in cents. For example,
		// 50000 plus -2000 gives 48000, shown as "480.0元".
		viewHolder.priceView.setText((UzuooProApp.contractItems.get(position).getAmount() + UzuooProApp.contractItems
				.get(position).getAmountChanged()) / 100.0 + "元");
		int status = UzuooProApp.contractItems.get(position).getStatus();
		viewHolder.statusView.setBackgroundColor(DateUtils.getStatusColor(status));
		// Statuses outside 0 to 5 match no case, so a recycled row keeps the label text of the
		// item it showed before.
		switch (status) {
		case 0:
			// 未托管尾款
			viewHolder.statusView.setText("待托管尾款");
			break;
		case 1:
			// 待施工
			viewHolder.statusView.setText("待施工");
			break;
		case 2:
			// 施工中
			viewHolder.statusView.setText("施工中");
			break;
		case 3:
			// 待验收
			viewHolder.statusView.setText("待验收");
			
			break;
		case 4:
			// 已验收
			viewHolder.statusView.setText("已验收");
			break;
		case 5:
			// 已完工
			viewHolder.statusView.setText("已完工");
			break;

		}
		// Each status from 0 to 2 sets visibility back to VISIBLE, because a recycled row may have
		// been hidden by the status-3 branch below.
		if (UzuooProApp.contractItems.get(position).getStatus() == 0) {
			viewHolder.operateView.setVisibility(View.VISIBLE);
			viewHolder.operateView.setText("未托付尾款，不能操作");
		}

		if (UzuooProApp.contractItems.get(position).getStatus() == 1) {
			viewHolder.operateView.setVisibility(View.VISIBLE);
			viewHolder.operateView.setText("开始施工");
		}
		if (UzuooProApp.contractItems.get(position).getStatus() == 2) {
			viewHolder.operateView.setVisibility(View.VISIBLE);
			viewHolder.operateView.setText("完成施工");
		}
		if (UzuooProApp.contractItems.get(position).getStatus() >= 3) {

			String href = UzuooProApp.contractItems.get(position).getReviewHref();
			// The review id is the last path segment of the href. An empty href splits to one
			// empty string, giving "" and hiding the button. "/" alone splits to an empty array,
			// which is why the length is checked.
			String[] parts = href.split("/");
			String reviewId;
			if (parts.length > 0) {
				reviewId = parts[parts.length - 1];
			} else {
				reviewId = "";
			}

			if (!reviewId.equals("")) {
				viewHolder.operateView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.operateView.setVisibility(View.GONE);
			}
			viewHolder.operateView.setText("看评价");

		}
		// Listeners are replaced on every bind so a recycled row never keeps the position of the
		// item it showed earlier.
		viewHolder.operateView
				.setOnClickListener(new ProcessItemClickListener(this,
						position));

		viewHolder.changeItemView.setOnClickListener(new ProcessChangeItemListener(this,
				position));
		return convertView;
	}
}
