package com.zentenia.uzuoobus.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Customized {@link Handler} used by {@link PhotoGridAdapter}.
 * 
 */
class RefreshHandler extends Handler
{
    final PhotoGridAdapter owner;

    /**
     * Constructs with {@link PhotoGridAdapter}.
     * 
     * @param adapter {@link PhotoGridAdapter}
     */
    RefreshHandler(PhotoGridAdapter adapter)
    {
        this.owner = adapter;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                owner.owner.adapter.notifyDataSetChanged();
                break;
        }

        super.handleMessage(msg);

    }
}
