package co.ab180.airbridge

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import co.ab180.airbridge.event.Event
import co.ab180.airbridge.event.StandardEventCategory
import co.ab180.airbridge.internal.DeeplinkHandler
import co.ab180.airbridge.internal.EventRouter
import co.ab180.airbridge.internal.logging.Logger
import co.ab180.airbridge.internal.tracking.model.EventTarget
import co.ab180.airbridge.internal.tracking.model.EventType
import co.ab180.airbridge.internal.user.store.UserStore
import co.ab180.airbridge.internal.hybrid.AirbridgeJavascriptInterface
import co.ab180.airbridge.throwable.AirbridgeSDKNotInitializedException
import org.koin.core.Koin
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Public entry point of the SDK. Every public call except init throws
 * AirbridgeSDKNotInitializedException before init has run, and most calls then return quietly, or
 * return a null implementation, while the SDK is disabled.
 */
object Airbridge {
    /**
     * Set once by init and never reset, so the SDK cannot be initialized a second time in the same
     * process.
     */
    private val sdkInitialized = AtomicBoolean(false)
    private val airbridgeInstance = AirbridgeInstance()

    /**
     * Resolved on each access, so dependencies are looked up only after airbridgeInstance.init has
     * run.
     */
    private val koin: Koin
        get() = airbridgeInstance.koin

    @JvmStatic
    @JvmOverloads
    fun click(
        trackingLink: String,
        callback: AirbridgeCallback<Boolean>? = null,
    ) {
        if (!sdkInitialized.get()) throw AirbridgeSDKNotInitializedException()
        // A disabled SDK drops the click without calling the callback.
        if (!airbridgeInstance.isSdkEnabled) return

        // Built fresh on every call, so the placement holds no state from one call to the next.
        val airbridgePlacement = AirbridgePlacement(
            context = koin.get(),
            airbridgeConfig = koin.get(),
            linkTracker = koin.get(),
            airbridgeStore = koin.get(),
            deviceInfoSource = koin.get(),
            eventRouter = koin.get(),
        )
        // Passes whether tracking is stopped, so the placement can tell when tracking is off
        // instead of this method dropping the click.
        airbridgePlacement.click(trackingLink, !airbridgeInstance.isTrackingStarted, callback)
    }

    @JvmStatic
    fun impression(trackingLink: String) {
        if (!sdkInitialized.get()) throw AirbridgeSDKNotInitializedException()
        if (!airbridgeInstance.isSdkEnabled) return

        val airbridgePlacement = AirbridgePlacement(
            context = koin.get(),
            airbridgeConfig = koin.get(),
            linkTracker = koin.get(),
            airbridgeStore = koin.get(),
            deviceInfoSource = koin.get(),
            eventRouter = koin.get(),
        )
        // Like click, the stopped-tracking flag is passed through rather than checked here.
        airbridgePlacement.impression(trackingLink, !airbridgeInstance.isTrackingStarted)
    }

    /**
     * Disables the Airbridge SDK.
     */
    @JvmStatic
    fun disableSDK() {
        if (!sdkInitialized.get()) throw AirbridgeSDKNotInitializedException()
        airbridgeInstance.disableSDK()
    }

    /**
     * Enables the Airbridge SDK.
     * To disable the SDK, call [disableSDK].
     */
    @JvmStatic
    fun enableSDK() {
        if (!sdkInitialized.get()) throw AirbridgeSDKNotInitializedException()
        airbridgeInstance.enableSDK()
    }

    /**
     * Expires the current user in the Airbridge SDK.
     */
    @JvmStatic
    fun expireUser() {
        if (!sdkInitialized.get()) throw AirbridgeSDKNotInitializedException()
        if (!airbridgeInstance.isSdkEnabled) return

        val eventRouter = koin.get<EventRouter>()
        eventRouter.expireUser()
    }

    /**
     * Get the [AirbridgeUser] object for the current user.
     * @return The data related to the current user.
     */
    @JvmStatic
    fun getCurrentUser(): AirbridgeUser {
        if (!sdkInitialized.get()) throw AirbridgeSDKNotInitializedException()
        // While disabled, a null user object is returned instead of throwing, so callers need not
        // check isSDKEnabled first.
        if (!airbridgeInstance.isSdkEnabled) return AirbridgeUserNullImpl()

        val userStore = koin.get<UserStore>()
        return AirbridgeUserImpl(userStore)
    }

    /**
     * Passes the Airbridge generated UUID of this device to [onSuccess].
     *
     * @param onSuccess Callback that receives the Airbridge generated UUID.
     * @return `true` if [onSuccess] was called, `false` when the SDK is disabled.
     */
    @JvmStatic
    fun fetchAirbridgeGeneratedUUID(onSuccess: OnSuccess<String>): Boolean {
        if (!sdkInitialized.get()) throw AirbridgeSDKNotInitializedException()
        // The return value tells callers whether onSuccess will run, because it is skipped while
        // disabled.
        if (!airbridgeInstance.isSdkEnabled) return false

        val airbridgeDeviceInfo = getDeviceInfo()

        // onSuccess runs synchronously on the caller's thread before this method returns.
        onSuccess.invoke(airbridgeDeviceInfo.getAirbridgeGeneratedUUID())
        return true
    }

    /**
     * Get the [AirbridgeDeviceInfo] object for the current device. This device info object provides various device-related information.
     * @return The [AirbridgeDeviceInfo] object for the current device.
     */
    @JvmStatic
    fun getDeviceInfo(): AirbridgeDeviceInfo {
        if (!sdkInitialized.get()) throw AirbridgeSDKNotInitializedException()
        // When disabled, the null implementation makes every device-info call a no-op. The alias
        // methods below rely on this.
        if (!airbridgeInstance.isSdkEnabled) return AirbridgeDeviceInfoNullImpl()

        return AirbridgeDeviceInfoImpl(
            deviceInfoSource = koin.get(),
            deviceIdentifier = koin.get(),
            storage = koin.get(),
            userStore = koin.get(),
        )
    }

    /**
     * Retrieves a valid deeplink from the [intent]
     * @param intent An intent containing a deeplink.
     * @param callback Callback to be called when the deeplink is received.
     */
    @JvmStatic
    fun getDeeplink(intent: Intent, callback: AirbridgeCallback<Uri?>) {
        if (!sdkInitialized.get()) throw AirbridgeSDKNotInitializedException()
        // While disabled, the callback is never invoked, so callers must not wait on it.
        if (!airbridgeInstance.isSdkEnabled) return

        val deeplinkHandler = koin.get<DeeplinkHandler>()
        deeplinkHandler.handleDeeplink(intent, callback)
    }

    /**
     * Registers the bridge under the name "AirbridgeNative". Page scripts must use this exact
     * name.
     */
    @JvmStatic
    @TargetApi(17)
    @SuppressLint("AddJavascriptInterface")
    fun setJavascriptInterface(webView: WebView, webToken: String) {
        if (!sdkInitialized.get()) throw AirbridgeSDKNotInitializedException()
        if (!airbridgeInstance.isSdkEnabled) return

        webView.addJavascriptInterface(
            AirbridgeJavascriptInterface(
                webToken = webToken,
                userStore = koin.get(),
                eventRouter = koin.get()
            ), "AirbridgeNative"
        )

        // The web token is written to the info log.
        Logger.i("Javascript interface has been injected ($webToken)")
    }

    /**
     * Enables or disables the Airbridge SDK.
     * @param enable `true` to enable the SDK, `false` to disable it.
     */
    @JvmStatic
    fun setSDKEnabled(enable: Boolean) {
        // Checked here as well, so the failure points at this call and not at enableSDK or
        // disableSDK.
        if (!sdkInitialized.get()) throw AirbridgeSDKNotInitializedException()

        if (enable) enableSDK()
        else disableSDK()
    }

    /**
     * Registers a push token.
     * @note You should call this method when you receive a new push token.
     * @param token Push token to register.
     */
    @JvmStatic
    fun registerPushToken(token: String) {
        if (!sdkInitialized.get()) throw AirbridgeSDKNotInitializedException()
        if (!airbridgeInstance.isSdkEnabled) return

        val eventRouter = koin.get<EventRouter>()
        eventRouter.registerPushToken(token)
    }

    /**
     * Indicates whether the Airbridge SDK is enabled.
     * @return `true` if the SDK is enabled, `false` otherwise.
     */
    @JvmStatic
    fun isSDKEnabled(): Boolean {
        if (!sdkInitialized.get()) throw AirbridgeSDKNotInitializedException()
        return airbridgeInstance.isSdkEnabled
    }

    /**
     * Stops tracking. Events passed to [trackEvent] are ignored until [startTracking] is called.
     */
    @JvmStatic
    fun stopTracking() {
        if (!sdkInitialized.get()) throw AirbridgeSDKNotInitializedException()
        airbridgeInstance.stopTracking()
    }

    /**
     * Starts the collection of events and other operations from the Airbridge SDK.
     */
    @JvmStatic
    fun startTracking() {
        if (!sdkInitialized.get()) throw AirbridgeSDKNotInitializedException()
        airbridgeInstance.startTracking()
    }

    /**
     * Indicates whether the Airbridge SDK is tracking events.
     * @return `true` if the SDK is tracking events, `false` otherwise.
     */
    @JvmStatic
    fun isTrackingEnabled(): Boolean {
        if (!sdkInitialized.get()) throw AirbridgeSDKNotInitializedException()
        return airbridgeInstance.isTrackingStarted
    }

    @JvmStatic
    fun trackEvent(event: Event) {
        if (!sdkInitialized.get()) throw AirbridgeSDKNotInitializedException()
        if (!airbridgeInstance.isSdkEnabled) return
        // Stopped tracking drops events for good. They are not queued for replay after
        // startTracking.
        if (!airbridgeInstance.isTrackingStarted) {
            Logger.i("The Event will be ignored because tracking is not started")
            return
        }

        val eventRouter = koin.get<EventRouter>()
        // Events from app code are always routed as UNDEFINED type with a USER target.
        eventRouter.trackEvent(EventType.UNDEFINED, EventTarget.USER, event)
    }

    /**
     * Tracks an event built from the given values.
     *
     * @param category The category constant of the event.
     * @param action The action constant of the event.
     * @param label The label of the event.
     * @param value The value of the event.
     * @param customAttributes The custom JSON object to be included in the event.
     * @param semanticAttributes The semantic JSON object to be included in the event.
     */
    @JvmStatic
    @JvmOverloads
    fun trackEvent(
        category: StandardEventCategory,
        action: String? = null,
        label: String? = null,
        value: Number? = null,
        customAttributes: Map<String, Any>? = null,
        semanticAttributes: Map<String, Any>? = null
    ) {
        // Builds the event and sends it through trackEvent(Event), so the init, enabled and
        // tracking checks apply.
        val event = Event(category, action, label, value, customAttributes, semanticAttributes)
        trackEvent(event)
    }

    /**
     * Tracks an event built from the given values.
     *
     * @param category The category name of the event.
     * @param action The action constant of the event.
     * @param label The label of the event.
     * @param value The value of the event.
     * @param customAttributes The custom JSON object to be included in the event.
     * @param semanticAttributes The semantic JSON object to be included in the event.
     */
    @JvmStatic
    @JvmOverloads
    fun trackEvent(
        category: String,
        action: String? = null,
        label: String? = null,
        value: Number? = null,
        customAttributes: Map<String, Any>? = null,
        semanticAttributes: Map<String, Any>? = null
    ) {
        // Same as the overload above, but takes a free-form category name in place of a
        // StandardEventCategory constant.
        val event = Event(category, action, label, value, customAttributes, semanticAttributes)
        trackEvent(event)
    }

    /**
     * [experimental] Starts the tracking of in-app purchases automatically.
     */
    @ExperimentalAirbridgeApi
    @JvmStatic
    fun startInAppPurchaseTracking() {
        if (!sdkInitialized.get()) throw AirbridgeSDKNotInitializedException()
        airbridgeInstance.startInAppPurchaseTracking()
    }

    /**
     * [experimental] Stops the tracking of in-app purchases automatically.
     */
    @ExperimentalAirbridgeApi
    @JvmStatic
    fun stopInAppPurchaseTracking() {
        if (!sdkInitialized.get()) throw AirbridgeSDKNotInitializedException()
        airbridgeInstance.stopInAppPurchaseTracking()
    }

    /**
     * [experimental] Indicates whether the Airbridge SDK is tracking the in-app purchases automatically.
     * @return `true` if the SDK is tracking the in-app purchases , `false` otherwise.
     */
    @ExperimentalAirbridgeApi
    @JvmStatic
    fun isInAppPurchaseTrackingEnabled(): Boolean {
        if (!sdkInitialized.get()) throw AirbridgeSDKNotInitializedException()
        return airbridgeInstance.isInAppPurchaseTrackingStarted
    }

    @JvmStatic
    fun init(
        app: Application,
        config: AirbridgeConfig,
    ) {
        // getAndSet makes init run once even when called from several threads. Later calls return
        // without using their config, so the first config wins.
        if (sdkInitialized.getAndSet(true)) return

        airbridgeInstance.init(app, config)
    }

    /**
     * Returns null before init instead of throwing, so internal callers can probe for it safely.
     */
    internal val lifecycleIntegration: AirbridgeLifecycleIntegration?
        get() = if (sdkInitialized.get()) airbridgeInstance.lifecycleIntegration else null

    /**
     * Returns false before init instead of throwing.
     */
    internal val isInAppPurchaseIntegrationEnabled: Boolean
        get() = if (sdkInitialized.get()) airbridgeInstance.isInAppPurchaseTrackingStarted else false

    @JvmStatic
    fun setDeviceAlias(key: String, value: String) {
        // No enabled check is needed here. When the SDK is disabled, getDeviceInfo returns the
        // null implementation, so this does nothing.
        getDeviceInfo().setDeviceAlias(key, value)
    }

    @JvmStatic
    fun removeDeviceAlias(key: String) {
        getDeviceInfo().removeDeviceAlias(key)
    }

    @JvmStatic
    fun clearDeviceAlias() {
        getDeviceInfo().clearDeviceAlias()
    }
}
