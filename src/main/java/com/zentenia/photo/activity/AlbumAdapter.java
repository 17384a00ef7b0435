/*
 * Renders the owning AlbumActivity's imagePaths as grid cells; each cell loads its thumbnail
 * through Universal Image Loader and ticks its checkbox when pickedPaths contains the path, so
 * notifyDataSetChanged after a click redraws the ticks.
 */
package com.zentenia.photo.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentenia.uzuoobus.R;

/**
 * The album's cells: a thumbnail of each image, checked when it is picked.
 */
class AlbumAdapter extends BaseAdapter {

    final AlbumActivity owner;

    AlbumAdapter(AlbumActivity activity) {
        this.owner = activity;
    }

    @Override
    public int getCount() {
        return owner.imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids because the path list is only filled in onCreate.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one is given; the image and check state are set on every
        // call, so a reused cell never keeps its earlier tick.
        if (convertView == null) {
            convertView = owner.getLayoutInflater().inflate(R.layout.merch_album_item, parent, false);
        }
        String path = owner.imagePaths.get(position);
        ImageLoader.getInstance().displayImage("file://" + path,
                (ImageView) convertView.findViewById(R.id.merch_album_item_image));
        ((CheckBox) convertView.findViewById(R.id.merch_album_item_check)).setChecked(owner.pickedPaths.contains(path));
        return convertView;
    }
}
