/*
 * STAND-IN for the attribution SDK's device-info source (its internals are not served): what
 * every report says about the device, read from the device.
 */
package co.ab180.airbridge.internal

import android.content.Context
import android.os.Build
import co.ab180.airbridge.AdvertisingIdInfo
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.json.JSONObject
import java.util.Locale

class DeviceInfoSource(
    private val context: Context,
    private val deviceIdentifier: DeviceIdentifier,
    private val storage: Storage,
) {
    /** From Play services; its stand-in here has no limit-ad-tracking setting, so it is off. */
    fun googleAdvertisingIdInfo() =
        AdvertisingIdInfo(AdvertisingIdClient.getAdvertisingIdInfo(context).id, false)

    fun toJson(): JSONObject = JSONObject()
        .put("uuid", deviceIdentifier.airbridgeGeneratedUUID)
        .put("gaid", googleAdvertisingIdInfo().id)
        .put("alias", storage.getDeviceAlias())
        .put("model", Build.MODEL)
        .put("osVersion", Build.VERSION.RELEASE)
        .put("locale", Locale.getDefault().toLanguageTag())
        .put("packageName", context.packageName)
}
