/*
 * Keeps references to one case row's three images, time text and delete view, for reuse by the
 * adapter's rows.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder used by {@link CaseAdapter}.
 * 
 */
class CaseViewHolder
{
    ImageView firstImage;

    ImageView secondImage;

    ImageView thirdImage;

    TextView timeView;

    View deleteView;
}
