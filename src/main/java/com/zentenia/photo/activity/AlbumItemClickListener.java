/*
 * Toggles the clicked path in pickedPaths, refusing new picks once remaining is reached, then
 * refreshes the label and the grid.
 */
package com.zentenia.photo.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Picks or unpicks an image of the album, as long as the nine are not exceeded.
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    final AlbumActivity owner;

    AlbumItemClickListener(AlbumActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = owner.imagePaths.get(position);
        // A picked path can always be removed, even at the limit; e.g. with remaining 2 and two
        // picks, a third path only shows a toast.
        if (owner.pickedPaths.contains(path)) {
            owner.pickedPaths.remove(path);
        } else if (owner.pickedPaths.size() < owner.remaining) {
            owner.pickedPaths.add(path);
        } else {
            Toast.makeText(owner, "最多只能选择9张图片", Toast.LENGTH_SHORT).show();
        }
        owner.showPickedCount();
        // Redraws every cell so the checkboxes match pickedPaths.
        owner.adapter.notifyDataSetChanged();
    }
}
