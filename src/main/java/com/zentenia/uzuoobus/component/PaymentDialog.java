/*
 * A title-less payment confirmation built from the dialog_payment layout. It shows an item name
 * and an amount given in hundredths as a decimal followed by 元, e.g. 12345 shows as 123.45元.
 * setTitle is redirected to the layout's own title view, and the close and confirm setters only
 * attach click listeners.
 */
package com.zentenia.uzuoobus.component;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zentenia.uzuoobus.R;

/**
 * 待支付清单：施工项名称与金额，关闭与确认按钮。
 * The content is set in the constructor, so a size the caller writes into the window's
 * attributes before show() is kept.
 */
public class PaymentDialog extends Dialog {

    private TextView titleView;

    public PaymentDialog(Context context, String itemName, int amount, String contractId,
            String itemId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_payment);
        // Must be assigned before setTitle is used, since the override reads it without a check.
        titleView = (TextView) findViewById(R.id.dialog_payment_title);
        ((TextView) findViewById(R.id.dialog_payment_name)).setText(itemName);
        ((TextView) findViewById(R.id.dialog_payment_amount)).setText(amount / 100.0 + "元");
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setCloseButtonListener(View.OnClickListener listener) {
        findViewById(R.id.dialog_payment_close).setOnClickListener(listener);
    }

    public void setConfirmButtonListener(View.OnClickListener listener) {
        findViewById(R.id.dialog_payment_confirm).setOnClickListener(listener);
    }
}
