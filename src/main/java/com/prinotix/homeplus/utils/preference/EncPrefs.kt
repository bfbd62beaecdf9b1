package com.prinotix.homeplus.utils.preference

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

/**
 * The app's key-value store (the successor of Hawk), ready once [init] has run at app start.
 */
object EncPrefs {
    class Mgr(val prefs: SharedPreferences)

    /**
     * Null until init; reads then give null or false, writes log a warning and are dropped.
     */
    private var mgr: Mgr? = null

    fun init(ctx: Context) {
        mgr = Mgr(ctx.getSharedPreferences("enc_prefs", Context.MODE_PRIVATE))
    }

    fun isReady() = mgr != null

    fun getMgr() = mgr

    fun contains(key: String) = mgr?.prefs?.contains(key) == true

    fun handleNotReady() {
        Log.w("EncPrefs", "used before init")
    }

    /** Stores a String, Int, Long, Float or Boolean as it is, anything else as JSON. */
    fun put(key: String, value: Any) {
        val editor = mgr?.prefs?.edit() ?: return handleNotReady()
        // Double and any other type fall to the JSON branch.
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, GsonProvider().toJson(value))
        }
        // apply writes in the background; a read right after sees the new value in memory.
        editor.apply()
    }

    /** The value stored under [key] as it was stored (JSON values as their string), or null. */
    fun raw(key: String): Any? = mgr?.prefs?.all?.get(key)

    fun delete(key: String) {
        mgr?.prefs?.edit()?.remove(key)?.apply() ?: handleNotReady()
    }
}
