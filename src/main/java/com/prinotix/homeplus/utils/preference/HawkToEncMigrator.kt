package com.prinotix.homeplus.utils.preference

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.orhanobut.hawk.Hawk
import unnamed.AlienGuard1756434538860

/**
 * One-time bootstrap migrator that lifts user data from legacy [Hawk] storage into
 * the encrypted [EncPrefs] backend.
 *
 * Keys that are already present in the new store are skipped. Once every registered
 * key has been processed the migrator stamps [MIGRATION_FLAG] in the new store and
 * never runs again.
 */
object HawkToEncMigrator {

    @JvmField
    val MIGRATION_FLAG: String = AlienGuard1756434538860.method_name_2(
        byteArrayOf(), -1747439615, -1114308994, false
    )

    private val gson: Gson by lazy { Gson() }

    fun runOnce() {
        if (!EncPrefs.isReady()) return
        if (EncPrefs.contains(MIGRATION_FLAG)) return

        KeyRegistry.ALL_KEYS.forEach { key ->
            if (EncPrefs.contains(key)) return@forEach
            if (!Hawk.contains(key)) return@forEach
            val legacy: Any = Hawk.get<Any>(key) ?: return@forEach

            when (legacy) {
                is String, is Int, is Long, is Float, is Boolean -> {
                    EncPrefs.getMgr()?.let { writeTyped(it.prefs.edit(), key, legacy) }
                        ?: EncPrefs.handleNotReady()
                }

                is JsonObject, is JsonArray -> {
                    val json = gson.toJson(legacy as JsonElement)
                    EncPrefs.getMgr()?.let {
                        it.prefs.edit().putString(key, json).apply()
                    } ?: EncPrefs.handleNotReady()
                }

                is List<*>, is Map<*, *> -> {
                    val json = gson.toJson(legacy)
                    EncPrefs.getMgr()?.let {
                        it.prefs.edit().putString(key, json).apply()
                    } ?: EncPrefs.handleNotReady()
                }

                else -> Unit  // unknown type — skip silently
            }
        }

        // Stamp the flag so the migration won't run again.
        EncPrefs.put(MIGRATION_FLAG, true)
    }

    private fun writeTyped(editor: SharedPreferences.Editor, key: String, value: Any) {
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
        }
        editor.apply()
    }
}
