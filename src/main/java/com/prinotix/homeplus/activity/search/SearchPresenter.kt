/*
 * Builds the search screen's network requests and hands each JSON answer to a callback from the
 * caller. The mutable fields keyword, searchType, originalSearchYn and barcode are shared state:
 * the request methods read them when they build their parameters, so the caller must set them
 * before calling. Most methods fill a get or post builder block with a url, params and callbacks.
 * Event completion and add-to-cart first pull their IDs out of an item JsonObject, then pass them
 * to a setup object that handles the answer.
 */
package com.prinotix.homeplus.activity.search

import com.google.gson.JsonObject
import com.prinotix.homeplus.base.BaseMvpPresenter
import com.prinotix.homeplus.utils.asApi
import com.prinotix.homeplus.utils.get
import com.prinotix.homeplus.utils.getCartItemKind
import com.prinotix.homeplus.utils.isSoldOut
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.post
import kotlin.jvm.internal.Ref

class SearchPresenter: BaseMvpPresenter<SearchActivity>() {

    /**
     * Sent unchanged by reqTotalRecommendSearch, reqTotalSearch and reqFilter;
     * reqExpressTotalSearch does not send it.
     */
    var originalSearchYn: String = "N"
    /**
     * An empty value means the searchType parameter is left out of the request; any other value is
     * added as the last entry.
     */
    var searchType: String = ""
    var keyword: String = ""
    /**
     * Read only by reqBarcodeSearch, which ignores keyword and searchType.
     */
    var barcode: String = ""

    /**
     * isMainHyper defaults to true, and action runs with the raw answer on success.
     */
    fun reqPopularList(isMainHyper: Boolean = true, action: (JsonObject) -> Unit) = get {
        url = "data/search/recomRandomApiUrl".asApi
        params = mapOf("isMainHyper" to isMainHyper)
        success = {
            action(it)
        }
    }

    fun reqSuggestSearch(isMainHyper: Boolean = true, action: (JsonObject) -> Unit) = get {
        url = "data/search/instantSearchApiUrl".asApi

        // Reads the presenter's keyword when the request is built, so it must already hold the
        // typed text.
        params = mapOf("isMainHyper" to isMainHyper, "keyword" to this@SearchPresenter.keyword)

        success = {
            action(it)
        }
    }

    fun reqPopularItemList(action: (JsonObject) -> Unit) {
        get(PopularItemListSetup(action))
    }

    fun reqAdBannerList(storeId: String, bannerType: String = "SAB", action: (JsonObject) -> Unit) {
        get {
            url = "data/search/adBannerListApiUrl".asApi
            params = mapOf(
                "storeId" to storeId,
                "bannerType" to bannerType,
            )

            success = {
                action(it)
            }
        }
    }

    /**
     * The result holder starts as an empty JsonObject, so completeAction has an object to receive
     * even when no data arrives.
     */
    fun reqMolocoSearchData(storeId: String = "", storeType: String = "", inventoryId: String, searchQuery: String, completeAction: (JsonObject) -> Unit = {}) {
        // The ads' "data" reaches completeAction when the request ends ({} if it failed).
        get(MolocoSearchDataSetup(storeId, inventoryId, searchQuery, Ref.ObjectRef<JsonObject>().apply { element = JsonObject() }, completeAction))
    }

    /**
     * Uses the same endpoint as reqTotalSearch, but the caller sets delivery and perPage. It
     * always asks for page 1 sorted by RANK.
     */
    fun reqTotalRecommendSearch(delivery: String = "HYPER_DRCT", perPage: Int = 20, action: (JsonObject) -> Unit) = get {
        url = "data/search/totalSearchItemApiUrl".asApi

        // searchType is only sent when one is set
        params = if (searchType.isEmpty()) mapOf(
            "device" to "ANDROID",
            "delivery" to delivery,
            "searchKeyword" to this@SearchPresenter.keyword,
            "inputKeyword" to this@SearchPresenter.keyword,
            "page" to 1,
            "perPage" to perPage,
            "sort" to "RANK",
            "originalSearchYn" to originalSearchYn,
        ) else mapOf(
            "device" to "ANDROID",
            "delivery" to delivery,
            "searchKeyword" to this@SearchPresenter.keyword,
            "inputKeyword" to this@SearchPresenter.keyword,
            "page" to 1,
            "perPage" to perPage,
            "sort" to "RANK",
            "originalSearchYn" to originalSearchYn,
            "searchType" to searchType,
        )

        success = {
            action(it)
        }
        error = {

        }
        finish = {

        }
    }

    /**
     * Fixed at page 1 with 20 items and sends no delivery; error and finish do nothing, so action
     * runs only on success.
     */
    fun reqTotalSearch(action: (JsonObject) -> Unit) = get {
        url = "data/search/totalSearchItemApiUrl".asApi

        params = if (searchType.isEmpty()) mapOf(
            "device" to "ANDROID",
            "searchKeyword" to this@SearchPresenter.keyword,
            "inputKeyword" to this@SearchPresenter.keyword,
            "page" to 1,
            "perPage" to 20,
            "sort" to "RANK",
            "originalSearchYn" to originalSearchYn
        ) else mapOf(
            "device" to "ANDROID",
            "searchKeyword" to this@SearchPresenter.keyword,
            "inputKeyword" to this@SearchPresenter.keyword,
            "page" to 1,
            "perPage" to 20,
            "sort" to "RANK",
            "originalSearchYn" to originalSearchYn,
            "searchType" to searchType
        )

        success = {
            action(it)
        }
        error = {

        }
        finish = {

        }
    }

    /**
     * Uses a different endpoint from the other total searches and omits originalSearchYn.
     */
    fun reqExpressTotalSearch(action: (JsonObject) -> Unit) = get {
        url = "data/main/expressSearchItemApiUrl".asApi

        params = if (searchType.isEmpty()) mapOf(
            "device" to "ANDROID",
            "searchKeyword" to keyword,
            "inputKeyword" to keyword,
            "page" to 1,
            "perPage" to 20,
            "sort" to "RANK"
        ) else mapOf(
            "device" to "ANDROID",
            "searchKeyword" to keyword,
            "inputKeyword" to keyword,
            "page" to 1,
            "perPage" to 20,
            "sort" to "RANK",
            "searchType" to searchType
        )

        success = {
            action(it)
        }
        error = {

        }
        finish = {

        }
    }

    /**
     * The only search request here that reports failure back to its caller, through errorAction.
     */
    fun reqFilter(successAction: (JsonObject) -> Unit, errorAction: () -> Unit) = get {
        url = "data/search/totalSearchFilterApiUrl".asApi

        params = if (searchType.isEmpty()) mapOf(
            "device" to "ANDROID",
            "searchKeyword" to keyword,
            "inputKeyword" to keyword,
            "originalSearchYn" to originalSearchYn,
        ) else mapOf(
            "device" to "ANDROID",
            "searchKeyword" to keyword,
            "inputKeyword" to keyword,
            "originalSearchYn" to originalSearchYn,
            "searchType" to searchType
        )

        success = {
            successAction(it)
        }

        error = {
            errorAction()
        }

        finish = {

        }
    }

    /**
     * Fixed at page 1 with 20 items sorted by RANK, and the only data sent is the barcode.
     */
    fun reqBarcodeSearch(action: (JsonObject) -> Unit) = get {
        url = "data/search/barcodeSearchItemApiUrl".asApi

        params = mapOf(
            "device" to "ANDROID",
            "page" to 1,
            "perPage" to 20,
            "sort" to "RANK",
            "barcode" to barcode
        )

        success = {
            action(it)
        }

        error = {

        }

        finish = {

        }
    }

    fun reqEventFinish(item: JsonObject, action: () -> Unit) {
        // Each field falls back to "" when path yields null or the read throws, for example on a
        // non-primitive element.
        val itemNo = try { item.path("itemNo")?.asString ?: "" } catch (e: Exception) { "" }
        val storeId = try { item.path("storeId")?.asString ?: "" } catch (e: Exception) { "" }
        val storeType = try { item.path("storeType")?.asString ?: "" } catch (e: Exception) { "" }
        val eventKind = try { item.path("eventInfo/eventKind")?.asString ?: "" } catch (e: Exception) { "" }
        val eventNo = try { item.path("eventInfo/eventNo")?.asString ?: "" } catch (e: Exception) { "" }
        // The lowercased eventKind picks the endpoint: "GIFT" or "gift" selects the gift URL,
        // while any other value, including "", selects the discount URL.
        val url = (
            when (eventKind.lowercase()) {
                "gift" -> "data/item/event/giftItemApiUrl"
                else -> "data/item/event/discountItemApiUrl"
            }
        ).asApi

        // The answer's code decides: SUCCESS runs action, "4000" (ended) offers to reload.
        post(EventFinishSetup(url, itemNo, storeId, storeType, eventKind, eventNo, this, action))
    }

    fun reqAddCart(item: JsonObject, qty: Int, action: (JsonObject) -> Unit) {
        val cartItemKind = item.getCartItemKind()
        val addCartType = try { item.path("addCartType")?.asString ?: "" } catch (e: Exception) { "" }
        // An option number is read only for addCartType "03"; every other type sends optNo 0.
        val optNo = if (addCartType == "03") {
            try { item.path("optNo")?.asInt ?: 0 } catch (e: Exception) { 0 }
        } else 0
        // Holds one option entry with the requested qty, for example [{optNo=5, qty=2}].
        val cartSaveOptionList = listOf(mapOf("optNo" to optNo, "qty" to qty))
        val itemNo = try { item.path("itemNo")?.asString ?: "" } catch (e: Exception) { "" }
        // Here storeId is read as an Int with a 0 fallback, whereas reqEventFinish reads it as a
        // string.
        val storeId = try { item.path("storeId")?.asInt ?: 0 } catch (e: Exception) { 0 }
        val storeType = try { item.path("storeType")?.asString ?: "" } catch (e: Exception) { "" }
        // The body is a one-element list. cntCallType follows optNo: with addCartType "03" and
        // optNo 5 it is "OPT", and if that optNo is missing it drops to 0 and becomes "ALL".
        val params = listOf(mapOf(
            "cartSaveOptionList" to cartSaveOptionList,
            "itemNo" to itemNo,
            "storeId" to storeId,
            "storeType" to storeType,
            "cartItemKind" to cartItemKind,
            "cntCallType" to if (optNo == 0) "ALL" else "OPT",
            "soldOutYn" to item.isSoldOut("")
        ))

        // The answer's code decides: SUCCESS / CI2004 run action, the others a dialog.
        post(AddCartSetup(params, this, action))
    }
}
