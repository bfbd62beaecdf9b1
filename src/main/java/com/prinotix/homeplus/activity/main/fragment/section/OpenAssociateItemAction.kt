/*
 * Handles a tap on an associate-event item. When invoked, it reads event fields from the JSON list
 * item, picks a page title and a component, builds the associate-item URL and opens it in
 * WebViewActivity through section.handler. It then logs an analytics event and a tracking call.
 * Both the URL and the logging depend on the fields read at the start.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import android.net.Uri
import android.os.Bundle
import com.google.gson.JsonObject
import com.prinotix.homeplus.activity.common.WebViewActivity
import com.prinotix.homeplus.base.BaseActivity
import com.prinotix.homeplus.utils.getAsApi
import com.prinotix.homeplus.utils.getAsUrl
import com.prinotix.homeplus.utils.path

class OpenAssociateItemAction(
    private val eventKind: String,
    private val listItem: JsonObject,
    private val itemNo: String,
    private val storeId: String,
    private val storeType: String,
    private val storeKind: String,
    private val molocoPageTitle: String,
    private val section: MainHomeFirstFixItemSection
) : () -> Unit {
    override fun invoke() {
        var component = eventKind.lowercase()
        var buyItemCnt = 0
        var docId = ""
        var eventNo = ""
        var eventBtnText = ""

        // Each read sits in its own try. A missing path falls back through ?:, and a value of the
        // wrong type throws, is swallowed, and keeps the default.
        try {
            buyItemCnt = path(listItem, "eventInfo/buyItemCnt")?.asInt ?: 0
        } catch (e: Exception) {
        }

        try {
            docId = path(listItem, "docId")?.asString ?: ""
        } catch (e: Exception) {
        }
        try {
            eventNo = path(listItem, "eventInfo/eventNo")?.asString ?: ""
        } catch (e: Exception) {
        }
        try {
            eventBtnText = path(listItem, "eventInfo/eventBtnText")?.asString ?: ""
        } catch (e: Exception) {
        }

        // The title comes from the original event kind, before the remap below. So a pick event
        // with buyItemCnt 3 gets the "골라담기" title but loads the interval component.
        val title = when (component) {
            "pick" -> if (buyItemCnt > 1) "상품 골라담기" else "상품 추가담기"
            "together" -> "행사상품 선택"
            "gift" -> "사은행사 상품"
            "interval" -> "행사상품 선택"
            else -> ""
        }

        // A pick event with more than one item opens the interval component
        if (component == "pick" && buyItemCnt > 1) {
            component = "interval"
        }

        // Only the page title goes through Uri.encode; the other values are appended as they are.
        var url =
            "${getAsUrl(getAsApi("data/main/mainAssociateItemUrl"))}?component=${component}&itemNo=${itemNo}&storeId=${storeId}&storeType=${storeType}&storeKind=${storeKind}&eventNo=${eventNo}&eventKind=${eventKind}&triggerPageTitle=${
                Uri.encode(
                    molocoPageTitle, "UTF-8"
                )
            }"

        // Only gift events carry docId.
        if (component == "gift") {
            url += "&docId=${docId}"
        }


        // section.handler!! throws if the handler is null, and nothing below it runs.
        WebViewActivity.start(section.handler!!, url, title, 5)

        var tabName = section.mainHomeFirstFragment.getTabName(listItem, MainHomeFirstFixItemSection.SECTION_ID)

        var bundle = Bundle()
        bundle.putString("item_section", "자주 찾게 되는 그 행사")
        bundle.putString("tab_name", tabName)
        // This local shadows the constructor's itemNo, so analytics reports the item's own JSON
        // value. storeType below is shadowed the same way. The !! throws when a key is absent, and
        // the catch leaves an empty string.
        var itemNo = ""
        try {
            itemNo = path(listItem, "itemNo")!!.asString
        } catch (e: Exception) {
        }
        bundle.putString("item_no", itemNo)
        var itemNm = ""
        try {
            itemNm = path(listItem, "itemNm")!!.asString
        } catch (e: Exception) {
        }
        bundle.putString("item_name", itemNm)
        bundle.putString("click_value", eventBtnText)
        bundle.putString("promotion_id", "")
        bundle.putString("promotion_name", "")
        var storeType = ""
        try {
            storeType = path(listItem, "storeType")!!.asString
        } catch (e: Exception) {
        }
        bundle.putString("store_type", storeType)
        section.handler!!.logEvent("item_list_btn", bundle)

        section.handler!!.mixpanelSetTrackItemUnit(eventBtnText, "자주 찾게 되는 그 행사", tabName, listItem);
    }
}
