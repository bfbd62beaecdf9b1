/*
 * STAND-IN for the attribution SDK's event router (its internals are not served): sends events,
 * push tokens and link reports to the attribution service (AirbridgeConfig.serverUrl), one at a
 * time in order on its own thread, each with the app, the device and the user as they were when
 * it was handed in.
 */
package co.ab180.airbridge.internal

import co.ab180.airbridge.AirbridgeCallback
import co.ab180.airbridge.AirbridgeConfig
import co.ab180.airbridge.event.Event
import co.ab180.airbridge.internal.logging.Logger
import co.ab180.airbridge.internal.tracking.model.EventTarget
import co.ab180.airbridge.internal.tracking.model.EventType
import co.ab180.airbridge.internal.user.store.UserStore
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

class EventRouter(
    private val config: AirbridgeConfig,
    private val deviceInfoSource: DeviceInfoSource,
    private val userStore: UserStore,
) {
    private val sender = Executors.newSingleThreadExecutor()

    /** A web page's events carry the web token they came with. */
    fun trackEvent(eventType: EventType, eventTarget: EventTarget, event: Event, webToken: String? = null) =
        send("events", event.toJson()
            .put("eventType", eventType.name)
            .put("eventTarget", eventTarget.name)
            .put("webToken", webToken))

    fun registerPushToken(token: String) = send("push-token", JSONObject().put("pushToken", token))

    fun expireUser() = userStore.clear()

    /** The callback gets true once the service took the report, or the failure. */
    fun send(path: String, report: JSONObject, callback: AirbridgeCallback<Boolean>? = null) {
        report.put("app", config.appName)
            .put("appToken", config.appToken)
            .put("device", deviceInfoSource.toJson())
            .put("user", userStore.toJson())
            .put("timestamp", System.currentTimeMillis())
        val url = config.serverUrl + path
        sender.execute {
            val failure = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(report.toString().toByteArray()) }
                val status = connection.responseCode
                connection.disconnect()
                if (status in 200..299) null else IOException("HTTP $status from $url")
            } catch (e: Exception) {
                e
            }
            if (failure != null) Logger.i("Report to $url failed: $failure")
            if (callback == null) return@execute
            if (failure == null) callback.onSuccess(true) else callback.onFailure(failure)
        }
    }
}
