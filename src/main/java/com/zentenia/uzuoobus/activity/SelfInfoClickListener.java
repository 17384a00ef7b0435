/*
 * Dismisses the hosting BaseActivity's dialog, then opens SelfInfoActivity with no extras;
 * parent.context must be a BaseActivity or the cast fails.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

class SelfInfoClickListener implements View.OnClickListener {

    final MessageDialogHelper parent;

    SelfInfoClickListener(MessageDialogHelper parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        ((BaseActivity) parent.context).dialog.dismiss();
        Intent intent = new Intent(parent.context, SelfInfoActivity.class);
        parent.context.startActivity(intent);
    }
}
