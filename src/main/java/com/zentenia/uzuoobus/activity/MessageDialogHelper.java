/*
 * Builds and shows a titleless dialog with the message brief and one open button whose listener
 * depends on the message. The dialog is stored on the activity, and the button listeners are given
 * this helper, whose context is that activity.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zentenia.cloudservice.pojo.enums.ReceivePMType;
import com.zentenia.cloudservice.pojo.rpm.BaseRMsg;
import com.zentenia.cloudservice.pojo.rpm.OrderMessage;
import com.zentenia.uzuoobus.R;

/**
 * Shows a forwarded pushed message on a BaseActivity. Its button opens the screen the message is
 * about: the self info for a verification notice, the merchandise for a case status, the
 * construction process for a contract message, the order while it has no contract.
 */
class MessageDialogHelper {

    final Context context;

    MessageDialogHelper(BaseActivity activity, BaseRMsg msg) {
        context = activity;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pro_message);
        // A touch outside closes the dialog without opening anything.
        dialog.setCanceledOnTouchOutside(true);
        ((TextView) dialog.findViewById(R.id.dialog_pro_message_text)).setText(msg.getBrief());
        View openButton = dialog.findViewById(R.id.dialog_pro_message_open);
        // The type checks run before the instanceof test, so an OrderMessage with an auth or
        // case-status type opens self info or the merchandise, not the process.
        ReceivePMType type = ReceivePMType.getPMType(msg.getType());
        if (type == ReceivePMType.RMSG_AUTH_NOTIFY) {
            openButton.setOnClickListener(new SelfInfoClickListener(this));
        } else if (type == ReceivePMType.RMSG_CASE_STATUS) {
            openButton.setOnClickListener(new MyMerchandiesClickListener(this));
        } else if (msg instanceof OrderMessage) {
            openButton.setOnClickListener(new ConstructProcessClickListener(this, (OrderMessage) msg));
        } else {
            // Nothing to open (margin and recharge notices): the text alone.
            openButton.setVisibility(View.GONE);
        }
        // Stored on the activity before show, so the activity holds the dialog that is on screen.
        activity.dialog = dialog;
        dialog.show();
    }
}
