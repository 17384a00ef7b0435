package com.zentenia.uzuoobus.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder used by {@link MerchandiseAdapter}.
 * 
 */
class MerchandiseViewHolder
{
    TextView nameView;
    
    ImageView iconView;
    
    TextView priceView;
    
    TextView roleView;
    
    TextView craftView;
    
    ImageView statusIcon;
    
    final MerchandiseAdapter owner;

    /**
     * Constructs with {@link MerchandiseAdapter}.
     * 
     * @param adapter {@link MerchandiseAdapter}
     */
    MerchandiseViewHolder(MerchandiseAdapter adapter)
    {
        this.owner = adapter;
    }
}
