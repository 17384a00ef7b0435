package com.zentenia.uzuoobus.activity;

import android.widget.ImageView;

/**
 * ViewHolder for image item in thumbnails grid.
 * 
 */
public class PhotoGridViewHolder
{
    public ImageView imageView;

    final PhotoGridAdapter owner;

    /**
     * Constructs with {@link PhotoGridAdapter}.
     * 
     * @param adapter {@link PhotoGridAdapter}
     */
    public PhotoGridViewHolder(PhotoGridAdapter adapter)
    {
        this.owner = adapter;
    }
}
