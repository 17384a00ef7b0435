/*
 * Decodes image files at a power-of-two sample size to keep memory use down, and writes bitmaps to
 * the cache directory as JPEG files named by the caller.
 */
package com.zentenia.photo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales photos down on decoding and saves bitmaps as JPEG files.
 */
public class ImageCompressor {

    /** Decodes a file Uri scaled down to fit maxWidth x maxHeight. */
    public static Bitmap decodeScaled(Uri uri, int maxWidth, int maxHeight) {
        // Only the Uri's path is used, so this fits file Uris, not content Uris.
        return resize(uri.getPath(), maxWidth, maxHeight);
    }

    /** Decodes a file scaled down by a power of two until it fits maxWidth x maxHeight. */
    public static Bitmap resize(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles until both sides fit; e.g. 4000x3000 into 1000x1000: 2 gives 2000 wide, still
        // too large, and 4 gives 1000x750, which fits.
        while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // The second pass decodes the pixels at the chosen sample size and returns null if the
        // file cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    /** Saves the bitmap as name.jpg in the app's cache folder and returns the file's path. */
    public static String saveBitmap(Bitmap bitmap, String name, int quality) {
        // Needs PhotoPickerLauncher.context to be set; saving again under the same name overwrites
        // the earlier file.
        File file = new File(PhotoPickerLauncher.context.getCacheDir(), name + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /**
     * Same as saveBitmap; quality is the JPEG quality from 0 to 100.
     */
    public static String compress(Bitmap bitmap, String name, int quality) {
        return saveBitmap(bitmap, name, quality);
    }
}
