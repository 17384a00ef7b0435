/*
 * Shows the selected photo at the passed index, decoded to fit within 1000 by 1000 pixels, under a
 * title that counts it among the selection.
 */
package com.zentenia.photo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentenia.photo.util.ImageCompressor;
import com.zentenia.photo.util.PhotoPickerState;
import com.zentenia.uzuoobus.R;

/**
 * Shows one picked photo large: the index of {@link PhotoPickerState#selectedPhotos} comes in the
 * extra the photo grids put it under.
 */
public class GalleryActivity extends Activity {

    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merch_gallery);
        // Defaults to 0, the first photo, when the intent lacks the extra; the title shows index +
        // 1, e.g. 3/5 for index 2 of five photos, and an index outside the selection makes get
        // throw.
        index = getIntent().getIntExtra("", 0);
        ((TextView) findViewById(R.id.merch_gallery_title)).setText((index + 1) + "/" + PhotoPickerState.selectedPhotos.size());
        ((ImageView) findViewById(R.id.merch_gallery_image)).setImageBitmap(
                ImageCompressor.resize(PhotoPickerState.selectedPhotos.get(index).getImagePath(), 1000, 1000));
        findViewById(R.id.merch_gallery_back).setOnClickListener(new PhotoBackListener(this));
    }
}
