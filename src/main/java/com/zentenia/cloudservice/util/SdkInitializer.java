/*
 * Stores the application context from init so buildProfileBody can read the package name; init
 * must be called before that builder.
 */
package com.zentenia.cloudservice.util;

import android.content.Context;

/**
 * Keeps the application context for the profile the client uploads.
 */
public class SdkInitializer {

    static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
