/*
 * Drives the photo thumbnail grid of MyDecorationCaseItemEdit from the static
 * PhotoPickerState.selectedPhotos list instead of holding data of its own. Each selected photo
 * gets a 100 by 100 thumbnail cell, followed by an add-picture cell while fewer than MAX_PHOTOS
 * are chosen. refresh starts a background ProgressRunnable, which posts messages to
 * RefreshHandler, so the redraw through the owner's adapter runs on the handler's thread and not
 * the worker's.
 */
package com.zentenia.uzuoobus.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zentenia.photo.util.PhotoPickerState;
import com.zentenia.uzuoobus.R;

/**
 * Implementation of {@link BaseAdapter} used for thumbnails grid.
 * 
 */
@SuppressLint("HandlerLeak")
public class PhotoGridAdapter extends BaseAdapter
{
    private LayoutInflater inflater;

    private int lastPosition = -1;

    /**
     * Built together with the adapter, so it is bound to the looper of the thread that constructs
     * the adapter, and messages sent from the worker thread are handled there.
     */
    Handler refreshHandler = new RefreshHandler(this);

    final MyDecorationCaseItemEdit owner;

    /**
     * Constructs with {@link MyDecorationCaseItemEdit} activity and {@link Context}.
     * 
     * @param activity {@link MyDecorationCaseItemEdit} activity
     * @param context context used to obtain the {@link LayoutInflater}
     */
    public PhotoGridAdapter(MyDecorationCaseItemEdit activity, Context context)
    {
        this.owner = activity;
        
        inflater = LayoutInflater.from(context);
    }

    public void refresh()
    {
        startRefreshThread();
    }

    public void startRefreshThread()
    {
        // Every call starts a new thread, and each one advances the shared
        // PhotoPickerState.progress counter.
        Thread thread = new Thread(new ProgressRunnable(this));

        thread.start();
    }

    @Override
    public int getCount()
    {
        int number = 0;

        // one extra cell for the "add picture" button until nine photos are selected
        if (PhotoPickerState.selectedPhotos.size() != PhotoPickerState.MAX_PHOTOS)
        {
            // With 4 photos the count is 5: four thumbnails plus the add cell. With MAX_PHOTOS
            // photos the count equals MAX_PHOTOS and there is no add cell.
            number = PhotoPickerState.selectedPhotos.size() + 1;
        }
        else
        {
            number = PhotoPickerState.MAX_PHOTOS;
        }

        return number;
    }

    /**
     * getItem returns null and getItemId returns 0 for every position; getView reads photos
     * straight from PhotoPickerState by position.
     */
    @Override
    public Object getItem(int index)
    {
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
        PhotoGridViewHolder mPhotoGridViewHolder;

        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);

            mPhotoGridViewHolder = new PhotoGridViewHolder(this);

            mPhotoGridViewHolder.imageView = (ImageView)convertView.findViewById(R.id.item_grida_image);

            convertView.setTag(mPhotoGridViewHolder);
        }
        else
        {
            mPhotoGridViewHolder = (PhotoGridViewHolder)convertView.getTag();
        }

        // The cell right after the last selected photo is the add-picture button.
        if (position == PhotoPickerState.selectedPhotos.size())
        {
            mPhotoGridViewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(owner.getResources(),
                    R.drawable.icon_addpic_unfocused));

            if (position == PhotoPickerState.MAX_PHOTOS)
            {
                mPhotoGridViewHolder.imageView.setVisibility(View.GONE);
            }
        }
        else
        {
            // With OPTIONS_RECYCLE_INPUT, ThumbnailUtils may recycle the bitmap returned by
            // getBitmap once the 100 by 100 thumbnail has been made.
            mPhotoGridViewHolder.imageView.setImageBitmap(ThumbnailUtils.extractThumbnail(
                    PhotoPickerState.selectedPhotos.get(position).getBitmap(), 100, 100,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT));
        }

        return convertView;
    }
}
