/*
 * Acts as a zero-argument click callback for an extended-search item when no results are found. On
 * each call it reads fields from the item's JSON and builds a query string whose shape depends on
 * the event kind. It then opens WebViewActivity with the given title and records the click through
 * the activity's tracking method.
 */
package com.prinotix.homeplus.activity.search

import android.net.Uri
import com.google.gson.JsonObject
import com.prinotix.homeplus.activity.common.WebViewActivity
import com.prinotix.homeplus.utils.getAsUrl
import com.prinotix.homeplus.utils.path
import java.util.Locale

/// 확장검색 결과 없을때 클릭 처리
class SearchActivityNoResultClick(
    private val item: JsonObject,
    private val url: String,
    private val molocoPageTitle: String,
    private val activity: SearchActivity,
    private val title: String,
    private val eventBtnText: String
) : () -> Unit {

    override fun invoke() {
        // A missing path or a failed read yields an empty string, so an absent field becomes an
        // empty value such as "&storeId=" instead of throwing.
        fun getText(key: String): String {
            return try {
                item.path(key)?.asString ?: ""
            } catch (e: Exception) {
                ""
            }
        }
        val eventKind: String = getText("eventInfo/eventKind")
        // Matching ignores case, so "GIFT" and "Gift" take the gift branch, the only one that adds
        // docId.
        val newUrl = when (eventKind.lowercase(Locale.ROOT)) {
            "gift" -> {
                getAsUrl("$url&itemNo=${getText("itemNo")}&storeId=${getText("storeId")}&storeType=${getText("storeType")}&storeKind=${getText("storeKind")}&docId=${getText("docId")}&eventNo=${getText("eventInfo/eventNo")}&eventKind=${getText("eventInfo/eventKind")}&triggerPageTitle=${Uri.encode(molocoPageTitle, "UTF-8")}")
            }
            "together", "pick", "interval" -> {
                getAsUrl("$url&itemNo=${getText("itemNo")}&storeId=${getText("storeId")}&storeType=${getText("storeType")}&storeKind=${getText("storeKind")}&eventNo=${getText("eventInfo/eventNo")}&eventKind=${getText("eventInfo/eventKind")}&triggerPageTitle=${Uri.encode(molocoPageTitle, "UTF-8")}")
            }
            else -> {
                // Other event kinds open the web view without a target URL
                WebViewActivity.start(activity, "", title, 5)
                activity.mixpanelSetTrackItemUnit(eventBtnText, "확장검색결과", "", item, activity.isMainHyper)
                // Returning skips the shared start and tracking calls below, which this branch has
                // already made.
                return
            }
        }
        WebViewActivity.start(activity, newUrl, title, 5)
        activity.mixpanelSetTrackItemUnit(eventBtnText, "확장검색결과", "", item, activity.isMainHyper)
    }
}
