/*
 * STAND-IN for the attribution SDK's deep-link handler (its internals are not served): the deep
 * link is the intent's data.
 */
package co.ab180.airbridge.internal

import android.content.Intent
import android.net.Uri
import co.ab180.airbridge.AirbridgeCallback

class DeeplinkHandler {
    fun handleDeeplink(intent: Intent, callback: AirbridgeCallback<Uri?>) = callback.onSuccess(intent.data)
}
