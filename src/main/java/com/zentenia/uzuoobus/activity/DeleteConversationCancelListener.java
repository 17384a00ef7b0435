/*
 * Dismisses the delete-conversation dialog without touching MessageActivity's list, its adapter or
 * the stored messages.
 */
package com.zentenia.uzuoobus.activity;

import android.content.DialogInterface;

/**
 * Cancel button of the delete-conversation dialog: closes it and keeps the conversation.
 */
class DeleteConversationCancelListener implements DialogInterface.OnClickListener {
    final MessageActivity activity;

    DeleteConversationCancelListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
