/*
 * STAND-IN for the attribution SDK's device info (its internals are not served), read from the
 * device. The app stores' install-referrer services, Huawei's advertising-id service and the
 * service's attribution result are outside programs that are not here: those answer null.
 * Device aliases are kept in the SDK's storage and sent with every report.
 */
package co.ab180.airbridge

import co.ab180.airbridge.internal.DeviceIdentifier
import co.ab180.airbridge.internal.DeviceInfoSource
import co.ab180.airbridge.internal.Storage
import co.ab180.airbridge.internal.user.store.UserStore
import org.json.JSONObject

@Suppress("UNUSED_PARAMETER")
class AirbridgeDeviceInfoImpl(
    private val deviceInfoSource: DeviceInfoSource,
    private val deviceIdentifier: DeviceIdentifier,
    private val storage: Storage,
    userStore: UserStore,
) : AirbridgeDeviceInfo {
    override fun getAirbridgeGeneratedUUID(): String = deviceIdentifier.airbridgeGeneratedUUID

    override fun getGoogleAdvertisingIdInfo(callback: AirbridgeCallback<AdvertisingIdInfo?>) =
        callback.onSuccess(getGoogleAdvertisingIdInfoNow())
    override suspend fun getGoogleAdvertisingIdInfo(): AdvertisingIdInfo? = getGoogleAdvertisingIdInfoNow()
    private fun getGoogleAdvertisingIdInfoNow() = deviceInfoSource.googleAdvertisingIdInfo()

    override fun getUUID(callback: AirbridgeCallback<String?>) = callback.onSuccess(getAirbridgeGeneratedUUID())
    override suspend fun getUUID(): String? = getAirbridgeGeneratedUUID()

    /**
     * In this stub, each store's install referrer and the attribution result are fixed null. The
     * Airbridge SDK instead gets the Google one from Play's install-referrer service.
     */
    override fun getGoogleInstallReferrerDetails(callback: AirbridgeCallback<ReferrerDetails?>) = callback.onSuccess(null)
    override suspend fun getGoogleInstallReferrerDetails(): ReferrerDetails? = null
    override fun getAttributionResult(callback: AirbridgeCallback<Map<String, String>?>) = callback.onSuccess(null)
    override suspend fun getAttributionResult(): Map<String, String>? = null
    override fun getHuaweiInstallReferrerDetails(callback: AirbridgeCallback<ReferrerDetails?>) = callback.onSuccess(null)
    override suspend fun getHuaweiInstallReferrerDetails(): ReferrerDetails? = null
    override fun getHuaweiAdvertisingIdInfo(callback: AirbridgeCallback<AdvertisingIdInfo?>) = callback.onSuccess(null)
    override suspend fun getHuaweiAdvertisingIdInfo(): AdvertisingIdInfo? = null
    override fun getGalaxyStoreInstallReferrerDetails(callback: AirbridgeCallback<ReferrerDetails?>) = callback.onSuccess(null)
    override suspend fun getGalaxyStoreInstallReferrerDetails(): ReferrerDetails? = null
    override fun getOneStoreInstallReferrerDetails(callback: AirbridgeCallback<ReferrerDetails?>) = callback.onSuccess(null)
    override suspend fun getOneStoreInstallReferrerDetails(): ReferrerDetails? = null

    override fun setDeviceAlias(key: String, value: String) = editDeviceAlias { put(key, value) }
    override fun removeDeviceAlias(key: String) = editDeviceAlias { remove(key) }
    override fun clearDeviceAlias() = storage.putString(Storage.DEVICE_ALIAS, null)

    private fun editDeviceAlias(edit: JSONObject.() -> Unit) = synchronized(storage) {
        storage.putString(Storage.DEVICE_ALIAS, storage.getDeviceAlias().apply(edit).toString())
    }
}
