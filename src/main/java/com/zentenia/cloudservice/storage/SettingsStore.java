/*
 * A process-wide string store over one private SharedPreferences file named cloudservice. Callers
 * first obtain it with a Context; later code can fetch the same instance without one, and every
 * write is committed before the call returns.
 */
package com.zentenia.cloudservice.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings of the client library and the app, kept in one SharedPreferences file.
 * A missing key reads "".
 */
public class SettingsStore {

    /**
     * The library and the app share these key names; renaming one leaves values saved under the
     * old name unread.
     */
    public static final String APP_ID = "app_id";
    public static final String APP_SECRET = "app_secret";
    public static final String APP_KEY = "app_key";
    public static final String NONCE = "nonce";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String EXPIRED_IN = "expired_in";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String ACCOUNT_ID = "account_id";
    public static final String SESSION_ID = "session_id";

    private static SettingsStore instance;
    private final Context context;
    private final SharedPreferences prefs;

    private SettingsStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("cloudservice", Context.MODE_PRIVATE);
    }

    public static synchronized SettingsStore getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Builds a new store when none exists or a different application context arrives; only the
        // application context is kept, never the Activity or Service passed in.
        if (instance == null || instance.context != app) {
            instance = new SettingsStore(app);
        }
        return instance;
    }

    /** The store made by the last getInstance(Context). */
    public static SettingsStore getInstance() {
        // Null until getInstance(Context) has run once.
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // commit writes synchronously and blocks the caller until the file is saved; its success
        // result is ignored.
        prefs.edit().putString(key, value).commit();
    }

    /**
     * Same as getString, just as put mirrors putString.
     */
    public String get(String key) {
        return getString(key);
    }

    public void put(String key, String value) {
        putString(key, value);
    }
}
