package com.prinotix.homeplus.moloco

import android.net.Uri
import com.google.gson.JsonObject
import com.prinotix.homeplus.utils.pathString
import java.net.HttpURLConnection
import java.net.URL

/**
 * Reports what the user does with the ads (clicks, impressions) to the ad service, whose address
 * is the system property homeplus.moloco.url; without one nothing is sent.
 */
object MolocoManager {
    fun click(item: JsonObject) = send("click", item)

    fun impression(item: JsonObject) = send("impression", item)

    private fun send(event: String, item: JsonObject) {
        val base = System.getProperty("homeplus.moloco.url") ?: return
        // Missing fields are sent empty.
        val url = "$base/$event?itemNo=${Uri.encode(item.pathString("itemNo"))}&storeId=${Uri.encode(item.pathString("storeId"))}&position=${item.pathString("position")}"
        // Each event gets its own thread, keeping network work off the caller's thread.
        Thread {
            // Failures are dropped; reading the response code sends the request, then the
            // connection is closed.
            runCatching { (URL(url).openConnection() as HttpURLConnection).run { responseCode.also { disconnect() } } }
        }.start()
    }
}
