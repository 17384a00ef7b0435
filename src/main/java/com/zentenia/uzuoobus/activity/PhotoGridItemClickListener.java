/*
 * Handles taps on the photo grid of AddMerchandiseActivity. The cell just after the last selected
 * photo opens the bottom popup for adding photos, and any other cell opens that photo in
 * GalleryActivity.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.zentenia.photo.activity.GalleryActivity;
import com.zentenia.photo.util.PhotoPickerState;
import com.zentenia.uzuoobus.R;

/**
 * Item click listener for the photo grid of {@link AddMerchandiseActivity}.
 * The last cell opens the photo picker popup, other cells open {@link GalleryActivity}.
 * 
 */
class PhotoGridItemClickListener implements AdapterView.OnItemClickListener
{
    final AddMerchandiseActivity owner;

    PhotoGridItemClickListener(AddMerchandiseActivity activity)
    {
        this.owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id)
    {
        // Cells 0 to size-1 are photos, so with 3 photos the cell at index 3 is the add cell.
        if (index == PhotoPickerState.selectedPhotos.size())
        {
            InputMethodManager imm = (InputMethodManager)owner.getSystemService(Context.INPUT_METHOD_SERVICE);

            // The keyboard is hidden first so it does not cover the popup.
            imm.hideSoftInputFromWindow(owner.rootView.getWindowToken(), 0);

            // The popup content slides in while the window appears at the bottom of the root view.
            owner.popupLayout.startAnimation(AnimationUtils.loadAnimation(owner, R.anim.activity_translate_in));

            owner.popupWindow.showAtLocation(owner.rootView, Gravity.BOTTOM, 0, 0);
        }
        else
        {
            Intent intent = new Intent(owner, GalleryActivity.class);

            // The value is a string, not an int.
            intent.putExtra("position", "1");

            intent.putExtra("", index);

            // The tapped photo's index is put on the intent above as an int extra.
            owner.startActivity(intent);
        }
    }
}
