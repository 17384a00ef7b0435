package com.zentenia.uzuoobus.activity;

import android.content.DialogInterface;

/**
 * Cancel button of the delete-conversation dialog: closes it and keeps the conversation.
 */
class CancelDeleteListener3 implements DialogInterface.OnClickListener {
    final MessageActivity activity;

    CancelDeleteListener3(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
