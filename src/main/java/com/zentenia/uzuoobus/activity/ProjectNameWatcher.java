/*
 * Keeps the item name free of punctuation and no longer than the activity's maxLength, and shows
 * the length as "n/max". Only afterTextChanged does work, on the activity's nameEdit and overText.
 */
package com.zentenia.uzuoobus.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Strips punctuation from the item name, cuts it to maxLength characters and shows the count.
 */
class ProjectNameWatcher implements TextWatcher {
    final AddProjectItemActivity activity;

    ProjectNameWatcher(AddProjectItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String name = AddProjectItemActivity.stripPunctuation(s.toString());
        // Cutting happens after stripping. For example, with maxLength 10, a 12-character name
        // without punctuation keeps its first 10 characters and shows "10/10".
        if (name.length() > activity.maxLength) {
            name = name.substring(0, activity.maxLength);
        }
        // The rewritten text comes back here unchanged, so this does not recurse further.
        if (!name.equals(s.toString())) {
            // setText triggers afterTextChanged again, and the cursor would jump to the start, so
            // it is put back at the end of the shortened text.
            activity.nameEdit.setText(name);
            activity.nameEdit.setSelection(name.length());
        }
        // The counter is refreshed on every edit, even when the text was left as typed.
        activity.overText.setText(name.length() + "/" + activity.maxLength);
    }
}
