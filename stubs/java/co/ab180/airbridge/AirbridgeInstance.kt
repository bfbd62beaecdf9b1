/*
 * STAND-IN for the attribution SDK's internal instance (its internals are not served): holds the
 * SDK's switches and, after init, the Koin container of the parts that Airbridge.kt looks up.
 */
package co.ab180.airbridge

import android.app.Application
import android.content.Context
import co.ab180.airbridge.internal.DeeplinkHandler
import co.ab180.airbridge.internal.DeviceIdentifier
import co.ab180.airbridge.internal.DeviceInfoSource
import co.ab180.airbridge.internal.EventRouter
import co.ab180.airbridge.internal.LinkTracker
import co.ab180.airbridge.internal.Storage
import co.ab180.airbridge.internal.user.store.UserStore
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module

class AirbridgeInstance {
    lateinit var koin: Koin
        private set

    @Volatile
    var isSdkEnabled = true
        private set

    @Volatile
    var isTrackingStarted = true
        private set

    /** A switch only: there is no billing service here to watch purchases in. */
    @Volatile
    var isInAppPurchaseTrackingStarted = false
        private set

    /** No lifecycle integration is set up. */
    val lifecycleIntegration: AirbridgeLifecycleIntegration? = null

    fun init(app: Application, config: AirbridgeConfig) {
        // The SDK's own container, apart from any Koin the app starts.
        koin = koinApplication {
            modules(module {
                single<Context> { app }
                single { config }
                single { Storage(get()) }
                single { DeviceIdentifier(get()) }
                single { DeviceInfoSource(get(), get(), get()) }
                single { UserStore(get()) }
                single { EventRouter(get(), get(), get()) }
                single { LinkTracker(get()) }
                single { DeeplinkHandler() }
            })
        }.koin
    }

    fun enableSDK() {
        isSdkEnabled = true
    }

    fun disableSDK() {
        isSdkEnabled = false
    }

    fun startTracking() {
        isTrackingStarted = true
    }

    fun stopTracking() {
        isTrackingStarted = false
    }

    fun startInAppPurchaseTracking() {
        isInAppPurchaseTrackingStarted = true
    }

    fun stopInAppPurchaseTracking() {
        isInAppPurchaseTrackingStarted = false
    }
}
