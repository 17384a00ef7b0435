/*
 * Draws the photo grid from the static PhotoPickerState.selectedPhotos, not from data of its own,
 * so refresh must be called after that list changes. The cell after the last photo shows
 * AddMerchandiseActivity's placeholder bitmap as the add cell while fewer than MAX_PHOTOS photos
 * are picked.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Context;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zentenia.photo.util.PhotoPickerState;
import com.zentenia.uzuoobus.R;

/**
 * Implementation of {@link BaseAdapter} used for the photo grid of {@link AddMerchandiseActivity}:
 * the picked photos, then an "add picture" cell until nine are picked.
 * 
 */
public class MerchandisePhotoGridAdapter extends BaseAdapter
{
    private LayoutInflater inflater;

    final AddMerchandiseActivity owner;

    public MerchandisePhotoGridAdapter(AddMerchandiseActivity activity, Context context)
    {
        this.owner = activity;

        inflater = LayoutInflater.from(context);
    }

    public void refresh()
    {
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // One cell per photo plus the add cell, capped at MAX_PHOTOS. With a cap of 9, 3 photos
        // give 4 cells, while 9 photos give 9 cells and no add cell.
        return Math.min(PhotoPickerState.selectedPhotos.size() + 1, PhotoPickerState.MAX_PHOTOS);
    }

    @Override
    public Object getItem(int index)
    {
        // Items and ids are not used; cells are told apart by position only.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
        }

        ImageView imageView = (ImageView)convertView.findViewById(R.id.item_grida_image);

        // The position right after the last photo is the add cell; once the cap is reached, that
        // position lies beyond getCount and is never drawn.
        if (position == PhotoPickerState.selectedPhotos.size())
        {
            imageView.setImageBitmap(AddMerchandiseActivity.placeholderBitmap);
        }
        else
        {
            // Each photo cell is scaled to a 100 by 100 thumbnail on every getView call.
            imageView.setImageBitmap(ThumbnailUtils.extractThumbnail(
                    PhotoPickerState.selectedPhotos.get(position).getBitmap(), 100, 100,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT));
        }

        return convertView;
    }
}
