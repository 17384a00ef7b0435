/*
 * Closes the delete-confirmation dialog without deleting anything. DeleteMerchandiseClickListener
 * wires it to the dialog's negative button.
 */
package com.zentenia.uzuoobus.activity;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteMerchandiseClickListener owner;

    CancelDeleteListener(DeleteMerchandiseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
