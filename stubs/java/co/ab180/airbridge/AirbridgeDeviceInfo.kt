/*
 * STAND-IN for the attribution SDK's device info type (its internals are not served): the
 * members AirbridgeDeviceInfoNullImpl overrides.
 */
package co.ab180.airbridge

interface AirbridgeDeviceInfo {
    fun getAirbridgeGeneratedUUID(): String
    fun getGoogleAdvertisingIdInfo(callback: AirbridgeCallback<AdvertisingIdInfo?>)
    suspend fun getGoogleAdvertisingIdInfo(): AdvertisingIdInfo?
    fun getUUID(callback: AirbridgeCallback<String?>)
    suspend fun getUUID(): String?
    fun getGoogleInstallReferrerDetails(callback: AirbridgeCallback<ReferrerDetails?>)
    suspend fun getGoogleInstallReferrerDetails(): ReferrerDetails?
    fun getAttributionResult(callback: AirbridgeCallback<Map<String, String>?>)
    suspend fun getAttributionResult(): Map<String, String>?
    fun getHuaweiInstallReferrerDetails(callback: AirbridgeCallback<ReferrerDetails?>)
    suspend fun getHuaweiInstallReferrerDetails(): ReferrerDetails?
    fun getHuaweiAdvertisingIdInfo(callback: AirbridgeCallback<AdvertisingIdInfo?>)
    suspend fun getHuaweiAdvertisingIdInfo(): AdvertisingIdInfo?
    fun getGalaxyStoreInstallReferrerDetails(callback: AirbridgeCallback<ReferrerDetails?>)
    suspend fun getGalaxyStoreInstallReferrerDetails(): ReferrerDetails?
    fun getOneStoreInstallReferrerDetails(callback: AirbridgeCallback<ReferrerDetails?>)
    suspend fun getOneStoreInstallReferrerDetails(): ReferrerDetails?
    fun setDeviceAlias(key: String, value: String)
    fun removeDeviceAlias(key: String)
    fun clearDeviceAlias()
}

/** An advertising id and whether the user limited ad tracking. */
data class AdvertisingIdInfo(val id: String, val isLimitAdTrackingEnabled: Boolean)

/** What an app store's install-referrer service tells about the install. */
data class ReferrerDetails(val installReferrer: String)
