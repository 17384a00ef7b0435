/*
 * Callback for a row's delete view; position is the adapter index stored in that view's tag.
 */
package com.zentenia.uzuoobus.adapter;

import android.view.View;

/**
 * Called when the delete view of a row is tapped.
 */
public interface OnItemDeleteListener {
    void onItemDelete(View v, int position);
}
