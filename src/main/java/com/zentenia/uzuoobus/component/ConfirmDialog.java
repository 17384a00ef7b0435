/*
 * A title-less dialog from the merch_dialog_confirm layout that carries an id for the caller to
 * read back in its confirm handler. The three setters only attach click listeners to the ok,
 * cancel and close views, so none of those buttons closes the dialog by itself.
 */
package com.zentenia.uzuoobus.component;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.zentenia.uzuoobus.R;

/**
 * 删除确认：确认、取消与关闭按钮。It keeps the id of what is to be deleted.
 */
public class ConfirmDialog extends Dialog {

    private final String caseId;

    public ConfirmDialog(Context context, String id) {
        super(context);
        this.caseId = id;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.merch_dialog_confirm);
    }

    public String getCaseId() {
        return caseId;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        findViewById(R.id.merch_dialog_confirm_ok).setOnClickListener(listener);
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        findViewById(R.id.merch_dialog_confirm_cancel).setOnClickListener(listener);
    }

    /**
     * This overload takes a click listener for the close view; it is not Dialog's dismiss
     * listener.
     */
    public void setOnDismissListener(View.OnClickListener listener) {
        findViewById(R.id.merch_dialog_confirm_close).setOnClickListener(listener);
    }
}
