/*
 * Handles clicks on a progress row's action label by reading the item's status from the shared
 * list. Status 0 offers to remind the owner to pay the remaining amount, 1 asks to confirm
 * starting work, 2 opens the payment dialog for finishing, and 3 or more opens the review, if any.
 * The dialogs' buttons are separate listener classes that hold this object as owner and read its
 * adapter and position.
 */
package com.zentenia.uzuoobus.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.component.PaymentDialog;

class ProcessItemClickListener implements View.OnClickListener {
	final ConstructProcessAdapter adapter;
	final int position;

	ProcessItemClickListener(ConstructProcessAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View item) {

		// The status is read again in each check rather than cached. Each check is a separate if,
		// so a status changed during a branch could trigger a later one too.
		if (UzuooProApp.contractItems.get(position).getStatus() == 0) {
			// 如果该子单状态仍为0，业主未托管尾款
			if (adapter.activity.order != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						adapter.activity);
				builder.setTitle("提示");
				builder.setMessage("业主尚未托付尾款，工段不能开工");
				builder.setPositiveButton("提醒业主托管尾款",
						new ProcessRemindFirstConfirmListener(this));
				builder.setNegativeButton("取消", new ProcessWorkCancelListener(
						this));
				builder.create().show();
			}

		}
		if (UzuooProApp.contractItems.get(position).getStatus() == 1) {
			// 如果该子单状态为1，待施工
			AlertDialog.Builder builder = new AlertDialog.Builder(
					adapter.activity);
			builder.setTitle("提示");
			builder.setMessage("工段正在等待施工，确定切换到开始施工？");
			builder.setPositiveButton("切换",
					new ProcessBeginWorkListener(this));
			builder.setNegativeButton("取消", new ProcessBeginCancelListener(
					this));
			builder.create().show();
		}
		if (UzuooProApp.contractItems.get(position).getStatus() == 2) {
			// 如果该子单状态为2，施工中
			PaymentDialog dialog = new PaymentDialog(
					adapter.activity,
					UzuooProApp.contractItems.get(position).getName(),
					UzuooProApp.contractItems.get(position).getAmount(),
					adapter.activity.contractId, UzuooProApp.contractItems
							.get(position).getId());
			dialog.setTitle("待支付清单");
			dialog.setCloseButtonListener(new PaymentDialogCloseListener(
					this, dialog));
			dialog.setConfirmButtonListener(new PaymentFinishListener(
					this, dialog));
			Window dialogWindow = dialog.getWindow();
			WindowManager m = adapter.activity
					.getWindowManager();
			Display d = m.getDefaultDisplay();
			android.view.WindowManager.LayoutParams p = dialogWindow
					.getAttributes();
			// The dialog window's attributes are sized to 80% by 70% of the default display, for
			// example 864 wide on a 1080-pixel screen. This happens before show.
			p.width = (int) (d.getWidth() * 0.8);
			p.height = (int) (d.getHeight() * 0.7);
			dialog.show();
		}
		// This is the same last-segment rule the adapter uses to decide whether the button is
		// visible. An empty id means no screen is opened.
		if (UzuooProApp.contractItems.get(position).getStatus() >= 3) {
			String href = UzuooProApp.contractItems.get(position).getReviewHref();
			String[] parts = href.split("/");
			String reviewId;
			if (parts.length > 0) {
				reviewId = parts[parts.length - 1];
			} else {
				reviewId = "";
			}
			if (!reviewId.equals("")) {
				Intent intent = new Intent(adapter.activity,
						ContractItemReviewDetailActivity.class);
				intent.putExtra("reviewId", reviewId);
				adapter.activity.startActivity(intent);
			}
		}
	}
}
