/*
 * Copies every picked path into PhotoPickerState.selectedPhotos as an ImageItem marked as not
 * taken by camera, then finishes the album.
 */
package com.zentenia.photo.activity;

import android.view.View;

import com.zentenia.photo.util.ImageItem;
import com.zentenia.photo.util.PhotoPickerState;

/**
 * 完成: appends the picked images to the shared selection and closes the album.
 */
class AlbumDoneListener implements View.OnClickListener {

    final AlbumActivity owner;

    AlbumDoneListener(AlbumActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        // Picks are appended in click order, after the photos already selected.
        for (String path : owner.pickedPaths) {
            ImageItem item = new ImageItem();
            item.setImagePath(path);
            item.setIsTakephoto(false);
            PhotoPickerState.selectedPhotos.add(item);
        }
        owner.finish();
    }
}
