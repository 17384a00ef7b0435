package com.zentenia.uzuoobus.activity;

import android.os.Message;

import com.zentenia.photo.util.PhotoPickerState;

/**
 * {@link Runnable} used by {@link PhotoGridAdapter} to refresh the grid while photos are loaded.
 * 
 */
class ProgressRunnable implements Runnable
{
    PhotoGridAdapter owner;

    /**
     * Constructs with {@link PhotoGridAdapter}.
     * 
     * @param adapter {@link PhotoGridAdapter}
     */
    ProgressRunnable(PhotoGridAdapter adapter)
    {
        this.owner = adapter;
    }

    @Override
    public void run()
    {
        // advance the counter up to the number of selected photos, refreshing the grid each step
        while (PhotoPickerState.progress != PhotoPickerState.selectedPhotos.size())
        {
            PhotoPickerState.progress++;

            Message msg = new Message();

            msg.what = 1;

            owner.refreshHandler.sendMessage(msg);

            System.out.println("****max" + PhotoPickerState.progress);
        }

        Message msg = new Message();

        msg.what = 1;

        owner.refreshHandler.sendMessage(msg);
    }
}
