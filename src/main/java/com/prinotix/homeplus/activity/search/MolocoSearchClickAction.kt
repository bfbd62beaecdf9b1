/*
 * Opens a search result's event page in a web view when invoked as a click callback, then records
 * a tracking event. It builds the page address from the item's JSON fields. Only the gift,
 * together, pick and interval event kinds get an address.
 */
package com.prinotix.homeplus.activity.search

import android.net.Uri
import com.google.gson.JsonObject
import com.prinotix.homeplus.activity.common.WebViewActivity
import com.prinotix.homeplus.activity.main.fragment.section.MolocoSearchSection
import com.prinotix.homeplus.utils.getAsUrl
import com.prinotix.homeplus.utils.path

class MolocoSearchClickAction(
    private val item: JsonObject,
    private val url: String,
    private val molocoPageTitle: String,
    private val activity: SearchActivity,
    private val title: String,
    private val eventBtnText: String,
    private val section: MolocoSearchSection
) : () -> Unit {
    override fun invoke() {
        // A missing event kind reads as "", so it falls through to the empty-URL branch.
        val eventKind = item.stringAt("eventInfo/eventKind")

        // Matching ignores case, but the appended eventKind parameter keeps the item's original
        // casing.
        val webUrl = when (eventKind.lowercase()) {
            "gift", "together", "pick", "interval" -> {
                // Each parameter starts with "&", so url is expected to already carry a query
                // string.
                val builder = StringBuilder().apply {
                    append(url)
                    append("&itemNo=${item.stringAt("itemNo")}")
                    append("&storeId=${item.stringAt("storeId")}")
                    append("&storeType=${item.stringAt("storeType")}")
                    append("&storeKind=${item.stringAt("storeKind")}")
                    if (eventKind.lowercase() == "gift") {
                        append("&docId=${item.stringAt("docId")}")
                    }
                    append("&eventNo=${item.stringAt("eventInfo/eventNo")}")
                    append("&eventKind=$eventKind")
                    append("&triggerPageTitle=${Uri.encode(molocoPageTitle, "UTF-8")}")
                }
                builder.toString().getAsUrl()
            }

            else -> ""
        }
        // Unmatched kinds still start the web view, with an empty URL.
        WebViewActivity.start(activity, webUrl, title, 5)

        // Tracking runs after the web view starts, whatever the event kind.
        activity.mixpanelSetTrackItemUnit(eventBtnText, "확장검색결과", "", this.item, section.isMainHyper())
    }

    // Reads a string at the given path; a missing or unreadable value becomes "".
    private fun JsonObject.stringAt(pathStr: String): String =
        try {
            path(pathStr)?.asString ?: ""
        } catch (e: Exception) {
            ""
        }
}
