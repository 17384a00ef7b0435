/*
 * Stores the application context in a static field so that code outside any activity can reach the
 * app's folders.
 */
package com.zentenia.photo.util;

import android.app.Activity;
import android.content.Context;

/**
 * Prepares the picker for a screen that uses it: keeps the application context, whose folders
 * hold the photos the picker saves.
 */
public class PhotoPickerLauncher {

    static Context context;

    public static void init(Activity activity) {
        // Must run before anything reads context, which stays null until then.
        context = activity.getApplicationContext();
    }
}
