/*
 * Process-wide static state for the photo picker and the forms that use it.
 */
package com.zentenia.photo.util;

import java.util.ArrayList;

/**
 * The photos picked so far (nine at most), shared by the picker screens and the forms that use
 * them, and the counter the photo grid advances while it catches up with the list.
 */
public class PhotoPickerState {

    /**
     * Nothing in this class enforces the limit; callers compare selectedPhotos.size() against it
     * before adding.
     */
    public static final int MAX_PHOTOS = 9;

    public static ArrayList<ImageItem> selectedPhotos = new ArrayList<ImageItem>();

    public static int progress = 0;
}
