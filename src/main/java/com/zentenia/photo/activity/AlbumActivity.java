/*
 * Queries the media store for image file paths, newest first, and shows them in a grid whose
 * adapter and listeners read this activity's package-private fields directly. Clicks toggle paths
 * in pickedPaths, the label shows picks against free slots, and the done handler copies the picks
 * into the shared selection.
 */
package com.zentenia.photo.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.zentenia.photo.util.PhotoPickerState;
import com.zentenia.uzuoobus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's images; the user picks up to the photos still free of the nine, and 完成
 * appends them to {@link PhotoPickerState#selectedPhotos}. No result is returned: the caller
 * re-reads the shared list when it comes back.
 */
public class AlbumActivity extends Activity {

    /**
     * Every image path from external storage in display order, filled once in onCreate.
     */
    List<String> imagePaths = new ArrayList<String>();

    List<String> pickedPaths = new ArrayList<String>();

    /**
     * Free slots when the album opened, e.g. 5 when 4 photos are already selected out of nine; it
     * stays fixed for the life of the activity.
     */
    int remaining;

    AlbumAdapter adapter;

    TextView doneText;

    void showPickedCount() {
        // The label shows picks over free slots, e.g. 完成(2/5).
        doneText.setText("完成(" + pickedPaths.size() + "/" + remaining + ")");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merch_album);
        remaining = PhotoPickerState.MAX_PHOTOS - PhotoPickerState.selectedPhotos.size();

        // Only the DATA column, the file path, is read; a null cursor leaves the list empty and
        // the grid blank.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media.DATA }, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                imagePaths.add(cursor.getString(0));
            }
            cursor.close();
        }

        GridView grid = (GridView) findViewById(R.id.merch_album_grid);
        adapter = new AlbumAdapter(this);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AlbumItemClickListener(this));
        doneText = (TextView) findViewById(R.id.merch_album_done);
        doneText.setOnClickListener(new AlbumDoneListener(this));
        findViewById(R.id.merch_album_back).setOnClickListener(new PhotoBackListener(this));
        // Sets the initial 0/remaining label before any click.
        showPickedCount();
    }
}
