/*
 * STAND-IN for the attribution SDK's device identifier (its internals are not served): the
 * SDK's own id of this device, a random UUID made on first ask and kept.
 */
package co.ab180.airbridge.internal

import java.util.UUID

class DeviceIdentifier(private val storage: Storage) {
    val airbridgeGeneratedUUID: String
        @Synchronized get() = storage.getString(UUID_KEY)
            ?: UUID.randomUUID().toString().also { storage.putString(UUID_KEY, it) }

    private companion object {
        const val UUID_KEY = "airbridge_generated_uuid"
    }
}
