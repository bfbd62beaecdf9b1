package com.drataro.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.drataro.sdk.IPMSConsts;

/**
 * PMS shared preferences.
 * This class was used to PMS system settings are managed.
 */
public class Prefs implements IPMSConsts {

    /** The prefs. */
    private SharedPreferences prefs;

    /** The edit. */
    private SharedPreferences.Editor edit;

    /**
     * Instantiates a new prefs.
     *
     * @param context the context
     */
    public Prefs(Context context) {
        // Every instance opens the same "pref_pms" file in multi-process mode, so separate Prefs
        // objects see each other's committed writes.
        this.prefs = context.getSharedPreferences("pref_pms", Context.MODE_MULTI_PROCESS);
        this.edit = this.prefs.edit();
    }

    /**
     * Put string.
     *
     * @param key   the key
     * @param value the value
     */
    public void putString(String key, String value) {
        try {
            this.edit.putString(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // commit() writes synchronously and runs even if the put threw.
        this.edit.commit();
    }

    /**
     * Gets the string.
     *
     * @param key the key
     * @return the string
     */
    public String getString(String key) {
        try {
            // A missing key gives "", not null, which the empty checks elsewhere depend on.
            return this.prefs.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Put int.
     *
     * @param key   the key
     * @param value the value
     */
    public void putInt(String key, int value) {
        try {
            this.edit.putInt(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.edit.commit();
    }

    /**
     * Gets the int.
     *
     * @param key the key
     * @return the int
     */
    public int getInt(String key) {
        try {
            // A missing key gives -1.
            return this.prefs.getInt(key, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Gets the int.
     *
     * @param key the key
     * @return the int
     */
    public int getInt(String key, int defaultValue) {
        try {
            return this.prefs.getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On an exception this returns -1, not defaultValue.
        return -1;
    }

    /**
     * Put boolean.
     *
     * @param key the key
     * @param value the value
     */
    public void putBoolean(String key, boolean value) {
        try {
            this.edit.putBoolean(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.edit.commit();
    }

    /**
     * Gets the boolean.
     *
     * @param key the key
     * @return the boolean
     */
    public Boolean getBoolean(String key) {
        try {
            // A missing key gives false.
            return this.prefs.getBoolean(key, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
