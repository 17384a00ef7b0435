/*
 * A title-less prompt built from the merch_dialog_authen layout that shows the given phone text.
 * The caller wires the go, close and cancel views through the three setters, and none of them
 * dismisses the dialog on its own.
 */
package com.zentenia.uzuoobus.component;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zentenia.uzuoobus.R;

/**
 * 未认证提示：认证后才能添加商品；去认证、关闭与取消按钮。
 */
public class MerchandiseDialog extends Dialog {

    public MerchandiseDialog(Activity activity, String tel) {
        super(activity);
        // requestWindowFeature must come before setContentView, because Android throws when
        // features are requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.merch_dialog_authen);
        ((TextView) findViewById(R.id.merch_dialog_authen_tel)).setText(tel);
    }

    public void setAuthenClickListener(View.OnClickListener listener) {
        findViewById(R.id.merch_dialog_authen_go).setOnClickListener(listener);
    }

    public void setDismissListener(View.OnClickListener listener) {
        findViewById(R.id.merch_dialog_authen_close).setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        findViewById(R.id.merch_dialog_authen_cancel).setOnClickListener(listener);
    }
}
