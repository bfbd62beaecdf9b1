/*
 * STAND-IN for the attribution SDK's web bridge (its internals are not served): a page in the
 * web view posts an event as JSON, {"category": ..., "action": ..., "label": ..., "value": ...,
 * "customAttributes": {...}, "semanticAttributes": {...}}, and it is tracked like the app's own,
 * with the page's web token; nothing is sent while the SDK is disabled or tracking is stopped.
 */
package co.ab180.airbridge.internal.hybrid

import android.webkit.JavascriptInterface
import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.event.Event
import co.ab180.airbridge.internal.EventRouter
import co.ab180.airbridge.internal.tracking.model.EventTarget
import co.ab180.airbridge.internal.tracking.model.EventType
import co.ab180.airbridge.internal.user.store.UserStore
import org.json.JSONObject

@Suppress("UNUSED_PARAMETER")
class AirbridgeJavascriptInterface(
    private val webToken: String,
    userStore: UserStore,
    private val eventRouter: EventRouter,
) {
    @JavascriptInterface
    fun trackEvent(payload: String) {
        if (!Airbridge.isSDKEnabled() || !Airbridge.isTrackingEnabled()) return
        val json = JSONObject(payload)
        val event = Event(
            json.getString("category"),
            json.optString("action", null),
            json.optString("label", null),
            json.opt("value") as? Number,
            json.optJSONObject("customAttributes")?.toMap(),
            json.optJSONObject("semanticAttributes")?.toMap(),
        )
        eventRouter.trackEvent(EventType.UNDEFINED, EventTarget.USER, event, webToken)
    }

    private fun JSONObject.toMap(): Map<String, Any> = keys().asSequence().associateWith { get(it) }
}
