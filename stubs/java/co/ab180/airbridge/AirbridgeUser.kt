/*
 * STAND-IN for the attribution SDK's user (its internals are not served): the user the app sets,
 * kept in the user store and sent with every report.
 */
package co.ab180.airbridge

import co.ab180.airbridge.internal.user.store.UserStore

interface AirbridgeUser {
    var id: String?
    var email: String?
    var phone: String?
}

class AirbridgeUserImpl(private val userStore: UserStore) : AirbridgeUser {
    override var id by userStore::id
    override var email by userStore::email
    override var phone by userStore::phone
}

/** Returned while the SDK is disabled: keeps nothing. */
class AirbridgeUserNullImpl : AirbridgeUser {
    override var id: String?
        get() = null
        set(_) {}
    override var email: String?
        get() = null
        set(_) {}
    override var phone: String?
        get() = null
        set(_) {}
}
