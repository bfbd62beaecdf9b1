/*
 * STAND-IN for the attribution SDK's user store (its internals are not served): keeps the
 * current user in the SDK's storage.
 */
package co.ab180.airbridge.internal.user.store

import co.ab180.airbridge.internal.Storage
import org.json.JSONObject

class UserStore(private val storage: Storage) {
    var id: String?
        get() = storage.getString(ID)
        set(value) = storage.putString(ID, value)
    var email: String?
        get() = storage.getString(EMAIL)
        set(value) = storage.putString(EMAIL, value)
    var phone: String?
        get() = storage.getString(PHONE)
        set(value) = storage.putString(PHONE, value)

    fun clear() {
        id = null
        email = null
        phone = null
    }

    fun toJson(): JSONObject = JSONObject().put("id", id).put("email", email).put("phone", phone)

    private companion object {
        const val ID = "user_id"
        const val EMAIL = "user_email"
        const val PHONE = "user_phone"
    }
}
