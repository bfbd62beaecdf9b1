/*
 * Opens a product-replacement search page in a web view from a base URL and a JSON item. Item
 * fields are read with fallbacks, then appended as query parameters, and the section's hyper-main
 * flag picks the category code and the page title.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import android.net.Uri
import com.google.gson.JsonObject
import com.prinotix.homeplus.activity.common.WebViewActivity
import com.prinotix.homeplus.utils.getAsUrl
import com.prinotix.homeplus.utils.path

/**
 * Implements the function type, so an instance can be passed wherever a (String, JsonObject)
 * callback is expected.
 */
class HeaderSearchAction(private val section: MolocoMainSection) : (String, JsonObject) -> Unit {
    override fun invoke(url: String, item: JsonObject) {
        // A missing field or null path falls back via the elvis, and a mistyped value that makes
        // the getter throw falls back via the catch.
        val orderCnt = try { item.path("orderCnt")?.asInt ?: 0 } catch (_: Exception){ 0 }
        val scateCd = try { item.path("scateCd")?.asString ?: "" } catch (_: Exception){ "" }
        val mcateCd = try { item.path("mcateCd")?.asString ?: "" } catch (_: Exception){ "" }
        val storeType = try { item.path("storeType")?.asString ?: "" } catch (_: Exception){ "" }
        val itemNo = try { item.path("itemNo")?.asString ?: "" } catch (_: Exception){ "" }
        val itemShipMethodNm = try { item.path("itemShipMethodNm")?.asString ?: "" } catch (_: Exception){ "" }
        var triggerTitle = if (section.isMainHyper()) "통합검색결과" else "익스프레스검색결과"
        if(section.isMainHyper()){
            // The base URL is joined with "?", so it is expected to carry no query string of its
            // own; a null handler throws here.
            WebViewActivity.start(section.handler!!, (url + "?component=replace_product&scateCd=${scateCd}&storeType=${storeType}&itemNo=${itemNo}&isSearch=true&triggerPageTitle=${Uri.encode(triggerTitle, "UTF-8")}").getAsUrl())
        }else{
            // Outside the hyper main the middle category code is sent as scateCd
            WebViewActivity.start(section.handler!!, (url + "?component=replace_product&scateCd=${mcateCd}&storeType=${storeType}&itemNo=${itemNo}&isSearch=true&triggerPageTitle=${Uri.encode(triggerTitle, "UTF-8")}").getAsUrl())
        }
    }
}
