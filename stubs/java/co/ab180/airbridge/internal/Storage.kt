/*
 * STAND-IN for the attribution SDK's storage (its internals are not served): the SDK's values,
 * kept in the app's shared preferences.
 */
package co.ab180.airbridge.internal

import android.content.Context
import org.json.JSONObject

class Storage(context: Context) {
    private val preferences = context.getSharedPreferences("airbridge", Context.MODE_PRIVATE)

    fun getString(key: String): String? = preferences.getString(key, null)

    /** A null value removes the key. */
    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun getDeviceAlias() = JSONObject(getString(DEVICE_ALIAS) ?: "{}")

    companion object {
        const val DEVICE_ALIAS = "device_alias"
    }
}
