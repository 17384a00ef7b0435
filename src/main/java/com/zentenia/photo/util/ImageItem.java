/*
 * Holds one picked photo's file path and whether it came from the camera, and decodes a small
 * bitmap of it for the photo grids.
 */
package com.zentenia.photo.util;

import android.graphics.Bitmap;

/**
 * One picked photo: its file and whether it was taken with the camera.
 */
public class ImageItem {

    private String imagePath;

    /**
     * False until setIsTakephoto is called; imagePath likewise stays null until it is set.
     */
    private boolean isTakephoto;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isTakephoto() {
        return isTakephoto;
    }

    public void setIsTakephoto(boolean isTakephoto) {
        this.isTakephoto = isTakephoto;
    }

    /**
     * A new small bitmap of the photo on every call, since the grids recycle what they get.
     */
    public Bitmap getBitmap() {
        // Decodes from imagePath on each call; the item keeps no reference, so whoever receives
        // the bitmap owns it.
        return ImageCompressor.resize(imagePath, 200, 200);
    }
}
