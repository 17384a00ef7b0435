/*
 * Removes one conversation from both MessageActivity's in-memory list and the stored messages,
 * then refreshes the list view.
 */
package com.zentenia.uzuoobus.activity;

import android.content.DialogInterface;
import android.view.View;

import com.zentenia.uzuoobus.pojo.MsgGroup;

/**
 * Confirm button of the delete-conversation dialog: removes the row's conversation from the list
 * and from the database.
 */
class DeleteConversationListener implements DialogInterface.OnClickListener {
    final MessageActivity activity;
    /** Taken when the dialog opens: a message that comes meanwhile reloads and re-sorts the list. */
    final MsgGroup group;

    DeleteConversationListener(MessageActivity activity, int position) {
        this.activity = activity;
        this.group = activity.groups.get(position);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Matching by id rather than by position removes the right conversation even if the list
        // was reloaded or re-sorted while the dialog was open; every entry with that id goes.
        activity.groups.removeIf(g -> g.getId().equals(group.getId()));
        activity.messageDao.deleteConversation(group.getId());
        // An emptied list shows the no-message text; when rows remain, its visibility is left as
        // it was.
        if (activity.groups.isEmpty()) {
            activity.noMessageText.setVisibility(View.VISIBLE);
        }
        activity.messageAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
