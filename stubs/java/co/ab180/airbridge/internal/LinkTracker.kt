/*
 * STAND-IN for the attribution SDK's link tracker (its internals are not served): reports
 * clicks and impressions on tracking links to the attribution service.
 */
package co.ab180.airbridge.internal

import co.ab180.airbridge.AirbridgeCallback
import org.json.JSONObject

class LinkTracker(private val eventRouter: EventRouter) {
    fun click(trackingLink: String, callback: AirbridgeCallback<Boolean>?) =
        eventRouter.send("clicks", JSONObject().put("trackingLink", trackingLink), callback)

    fun impression(trackingLink: String) =
        eventRouter.send("impressions", JSONObject().put("trackingLink", trackingLink))
}
