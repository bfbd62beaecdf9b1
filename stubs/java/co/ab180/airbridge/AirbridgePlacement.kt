/*
 * STAND-IN for the attribution SDK's ad placement (its internals are not served): reports a
 * click or an impression on a tracking link to the attribution service through the link tracker.
 * Of the parts Airbridge.kt hands in, the link tracker is the one it needs.
 */
package co.ab180.airbridge

import android.content.Context
import co.ab180.airbridge.internal.DeviceInfoSource
import co.ab180.airbridge.internal.EventRouter
import co.ab180.airbridge.internal.LinkTracker
import co.ab180.airbridge.internal.Storage

@Suppress("UNUSED_PARAMETER")
class AirbridgePlacement(
    context: Context,
    airbridgeConfig: AirbridgeConfig,
    private val linkTracker: LinkTracker,
    airbridgeStore: Storage,
    deviceInfoSource: DeviceInfoSource,
    eventRouter: EventRouter,
) {
    /** While tracking is stopped nothing is reported, and the callback gets false. */
    fun click(trackingLink: String, isTrackingStopped: Boolean, callback: AirbridgeCallback<Boolean>?) {
        if (isTrackingStopped) callback?.onSuccess(false)
        else linkTracker.click(trackingLink, callback)
    }

    fun impression(trackingLink: String, isTrackingStopped: Boolean) {
        if (!isTrackingStopped) linkTracker.impression(trackingLink)
    }
}
