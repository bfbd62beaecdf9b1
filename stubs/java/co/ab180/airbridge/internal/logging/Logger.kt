/*
 * STAND-IN for the attribution SDK's logger (its internals are not served): Android's log.
 */
package co.ab180.airbridge.internal.logging

import android.util.Log

object Logger {
    fun i(message: String) {
        Log.i("Airbridge", message)
    }
}
