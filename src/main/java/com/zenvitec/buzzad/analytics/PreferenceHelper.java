/*
 * Gives static, typed access to one SharedPreferences file for booleans, ints and strings. init
 * fills the single static field that every getter and putter reads. Each put goes through apply,
 * so later reads see the new value at once while the disk write happens in the background.
 */
package com.zenvitec.buzzad.analytics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static key/value store over one SharedPreferences file; init must run before any getter or setter.
 */
class PreferenceHelper {

    private static SharedPreferences preferences;

    public static void init(Context context, String name, boolean multiProcess) {
        // The application context is used so the static field keeps no activity alive.
        // multiProcess selects MODE_MULTI_PROCESS, otherwise MODE_PRIVATE is used.
        preferences = context.getApplicationContext().getSharedPreferences(name,
                multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
