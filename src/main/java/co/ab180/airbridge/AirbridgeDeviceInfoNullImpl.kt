/*
 * Stands in for the device info object while the SDK is disabled: Airbridge.getDeviceInfo and
 * fetchAirbridgeGeneratedUUID return it instead of reading stored data. Suspend getters return
 * fixed values or null, and the other methods do nothing.
 */
package co.ab180.airbridge

class AirbridgeDeviceInfoNullImpl : AirbridgeDeviceInfo {
    /**
     * The same instance is returned by the Google and Huawei suspend getters, so callers get a
     * non-null object rather than null.
     */
    private val emptyAdvertisingIdInfo = AdvertisingIdInfo("", false)

    override fun getAirbridgeGeneratedUUID(): String = ""

    /**
     * Callback overloads have empty bodies, so their callbacks never run; only the suspend forms
     * produce a value.
     */
    override fun getGoogleAdvertisingIdInfo(callback: AirbridgeCallback<AdvertisingIdInfo?>) {}
    override suspend fun getGoogleAdvertisingIdInfo(): AdvertisingIdInfo? = emptyAdvertisingIdInfo
    override fun getUUID(callback: AirbridgeCallback<String?>) {}
    override suspend fun getUUID(): String? = ""
    override fun getGoogleInstallReferrerDetails(callback: AirbridgeCallback<ReferrerDetails?>) {}
    override suspend fun getGoogleInstallReferrerDetails(): ReferrerDetails? = null

    override fun getAttributionResult(callback: AirbridgeCallback<Map<String, String>?>) {}
    override suspend fun getAttributionResult(): Map<String, String>? = null

    override fun getHuaweiInstallReferrerDetails(callback: AirbridgeCallback<ReferrerDetails?>) {}
    override suspend fun getHuaweiInstallReferrerDetails(): ReferrerDetails? = null
    override fun getHuaweiAdvertisingIdInfo(callback: AirbridgeCallback<AdvertisingIdInfo?>) {}
    override suspend fun getHuaweiAdvertisingIdInfo(): AdvertisingIdInfo? = emptyAdvertisingIdInfo
    override fun getGalaxyStoreInstallReferrerDetails(callback: AirbridgeCallback<ReferrerDetails?>) {}
    override suspend fun getGalaxyStoreInstallReferrerDetails(): ReferrerDetails? = null
    override fun getOneStoreInstallReferrerDetails(callback: AirbridgeCallback<ReferrerDetails?>) {}
    override suspend fun getOneStoreInstallReferrerDetails(): ReferrerDetails? = null

    /**
     * Alias changes are dropped, so Airbridge.setDeviceAlias and related calls have no effect
     * while the SDK is disabled.
     */
    override fun setDeviceAlias(key: String, value: String) {}
    override fun removeDeviceAlias(key: String) {}
    override fun clearDeviceAlias() {}
}
