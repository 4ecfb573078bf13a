/*
 * Each call opens the named SharedPreferences file through the given Context and reads, writes or
 * clears one value. Writes go through apply, so they change the in-memory values at once and reach
 * disk later.
 */
package com.telnevan.eventapp.util2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values in a SharedPreferences file given by name.
 */
public final class PrefsUtils {

    private PrefsUtils() {
    }

    private static SharedPreferences preferences(Context context, String fileName) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static int getPreference(Context context, String fileName, String key, int defaultValue) {
        // SharedPreferences throws ClassCastException if the key holds a value of another type,
        // such as a String saved under the same key.
        return preferences(context, fileName).getInt(key, defaultValue);
    }

    public static String getPreference(Context context, String fileName, String key, String defaultValue) {
        return preferences(context, fileName).getString(key, defaultValue);
    }

    public static void savePreference(Context context, String fileName, String key, int value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after sees the new value.
        preferences(context, fileName).edit().putInt(key, value).apply();
    }

    public static void savePreference(Context context, String fileName, String key, String value) {
        preferences(context, fileName).edit().putString(key, value).apply();
    }

    public static void clearPreferences(Context context, String fileName) {
        // Removes every key in this one file; other preference files are untouched.
        preferences(context, fileName).edit().clear().apply();
    }
}
