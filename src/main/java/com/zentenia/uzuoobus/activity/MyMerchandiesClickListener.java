/*
 * Dismisses the dialog of the activity behind MessageDialogHelper, then opens
 * MyMerchandiesActivity; parent.context must be a BaseActivity or the cast fails.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

class MyMerchandiesClickListener implements View.OnClickListener {

    final MessageDialogHelper parent;

    MyMerchandiesClickListener(MessageDialogHelper parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        ((BaseActivity) parent.context).dialog.dismiss();
        Intent intent = new Intent(parent.context, MyMerchandiesActivity.class);
        // The extra currIndex is set to 1 for the opened screen to read.
        intent.putExtra("currIndex", 1);
        parent.context.startActivity(intent);
    }
}
