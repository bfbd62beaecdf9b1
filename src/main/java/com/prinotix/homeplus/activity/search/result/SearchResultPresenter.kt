/*
 * Holds the search screen's request state and turns it into HTTP calls through the shared get and
 * post request builders. Callers set the public fields (keyword, page, sort, isBarcode,
 * addSubCategoryYn, filterList and the rest), then call reqTotalSearch or reqFilter. Each of those
 * first runs settingFilterItem, which rebuilds searchParams and the filter fields, then
 * settingUrl, which picks searchUrl, and only then copies both into the request. The recommend,
 * recent-item, cart, event and Moloco requests build their own parameters and do not read
 * searchParams.
 */
package com.prinotix.homeplus.activity.search.result

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinotix.homeplus.activity.search.result.data.FilterSelectData
import com.prinotix.homeplus.base.BaseMvpPresenter
import com.prinotix.homeplus.utils.get
import com.prinotix.homeplus.utils.getAsApi
import com.prinotix.homeplus.utils.getCartItemKind
import com.prinotix.homeplus.utils.isSoldOut
import com.prinotix.homeplus.utils.log
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.post

/**
 * Its fields are mutable search state shared between calls, so a change made before one request
 * carries into every later one until it is reset.
 */
class SearchResultPresenter :BaseMvpPresenter<SearchResultActivity>() {

    /**
     * These are the values sent as the "sort" parameter; the default of the sort field equals
     * SORT_RANK.
     */
    companion object {
        const val SORT_RANK = "RANK" // 인기순
        const val SORT_SALES_UP = "SALES_UP" // 판매순
        const val SORT_REVIEW_UP = "REVIEW_UP" // 리뷰순
        const val SORT_PRICE_DOWN = "PRICE_DOWN" // 높은가격순
        const val SORT_PRICE_UP = "PRICE_UP" // 낮은가격순
    }

    /**
     * Stays null until settingUrl runs; the request methods assign url only when it is non-null.
     */
    private var searchUrl: String? = null
    var keyword: String = ""
    var device: String = "ANDROID"
    var page: Int = 1
    var perPage: Int = 20
    var sort: String = "RANK"
    var addSubCategoryYn: String = "N"
    var originalSearchYn: String = "N"
    var searchType : String = ""
    /**
     * minPrice through maxAlcohol are outputs of settingFilterItem, which clears them and refills
     * them from filterList, so values set directly on them are lost on the next request.
     */
    var minPrice: Long? = null
    var maxPrice: Long? = null
    var review: String? = null
    var benefit: String? = null
    var brand: String? = null
    var partner : String? = null
    var delivery : String? = null
    var attribute : String? = null
    var minAlcohol: Double? = null
    var maxAlcohol: Double? = null
    /**
     * Sent as "searchKeyword" in category mode, or when filterList holds anything besides the
     * delivery codes; otherwise keyword is sent in its place.
     */
    var searchKeyword : String = ""
    var optionNm = ""
    var isBarcode : Boolean = false
    var reKeyword : String? = null
    var relationKeyword : String? = null
    var categoryId = 0
    var categoryDepth = 0
    /**
     * Replaced by a new map on every settingFilterItem call, so keys added by an earlier request
     * do not survive.
     */
    internal var searchParams: MutableMap<String, Any>? = null
    var filterList : List<FilterSelectData>? = null

    /**
     * Splits a "key:value" code, e.g. "color:red" gives ("color", "red"); a code with any other
     * number of parts, such as "red" or "a:b:c", gives an empty pair that the caller skips.
     */
    private fun setAttributeCode(item : FilterSelectData) : Pair<String, String>{
        val result = item.code.split(":")
        return if (result.size == 2)
            Pair(result[0], result[1]) else Pair("", "")
    }


    /**
     * Appends the code to the running value with a colon, e.g. null plus "A" gives "A", then plus
     * "B" gives "A:B", so the order follows filterList.
     */
    private fun setCode(strNm : String? , item: FilterSelectData): String {
        var setValueNm: String

        if (strNm.isNullOrEmpty()) {
            setValueNm = item.code
        } else {
            setValueNm = "$strNm:${item.code}"
        }
        return setValueNm
    }


    /**
     * Works in a fixed order: clear the filter fields, build the base map, choose searchKeyword
     * and category keys, then fold filterList into fields and copy the non-null ones into
     * searchParams.
     */
    internal fun settingFilterItem() {
        minPrice = null  // 최소가격
        maxPrice = null //최대가격
        review = null //리뷰 점수
        benefit = null //혜택
        brand = null //브랜드
        delivery = null //배송
        partner = null // 파트너
        reKeyword = null //재 검색 필드
        attribute = null // 스펙
        minAlcohol = null
        maxAlcohol = null
        // 기본 필드
        if (isBarcode) {
            searchParams = mutableMapOf(
                Pair("device", device),
                Pair("barcode", keyword),
                Pair("page", page),
                Pair("perPage", perPage),
                Pair("sort", sort)
            )
        } else {
            searchParams = mutableMapOf(
                Pair("device", device),
                Pair("inputKeyword", keyword),
                Pair("page", page),
                Pair("perPage", perPage),
                Pair("sort", sort),
                Pair("originalSearchYn", originalSearchYn)
            )

            if (searchType.isNotEmpty()) {
                searchParams?.put("searchType", searchType)
            }
        }

        // Outside category mode the codes are counted, not filterNm. For example, [HYPER_DRCT]
        // gives count 1 equal to size 1, so keyword is sent; [HYPER_DRCT, a brand] gives 1 against
        // 2, so searchKeyword is sent; a null or empty list sends keyword.
        if (addSubCategoryYn != "Y") {
            if(!filterList.isNullOrEmpty()) {
                var count = 0
                filterList?.forEach {
                    if(it.code == "HYPER_DRCT" || it.code == "DLV"){
                        count++
                    }
                }

                // 배송 필터만 선택된 경우 입력 키워드로 검색
                if(count > 0 && count == filterList!!.size){
                    searchParams?.put("searchKeyword" ,  keyword)
                } else {
                    searchParams?.put("searchKeyword" , searchKeyword)
                }
            } else {
                searchParams?.put("searchKeyword" , keyword)
            }
        }else{
            searchParams?.put("searchKeyword" , searchKeyword)
        }

        // Category id and depth are sent only in subcategory mode, together with the flag itself.
        if (addSubCategoryYn == "Y") {
            searchParams?.put("addSubCategoryYn", addSubCategoryYn)
            searchParams?.put("categoryId", categoryId)
            searchParams?.put("categoryDepth", categoryDepth)
        }

        // 필터 적용
        filterList?.let {
            if (it.size > 0) {
                // Groups attribute values by their key so several values under one key can be
                // joined before they are sent.
                val map = mutableMapOf<String, String>()
                it.forEach {
                    when (it.filterNm) {
                        "partner" -> {
                            partner = setCode(partner, it)
                        }
                        "delivery" -> {
                            delivery = setCode(delivery, it)
                        }
                        "research" -> {
                            reKeyword =  setCode(reKeyword, it)
                        }
                        "star" -> {
                            review = setCode(review, it)
                        }
                        "benefit" -> {
                            benefit = setCode(benefit, it)
                        }
                        "brand" -> {
                            brand = setCode(brand, it)
                        }
                        "attribute" -> {
                            val item = setAttributeCode( it)
                            if (item.first.isNotEmpty()) {
                                val value = map[item.first]
                                if (value != null)
                                    map[item.first] = "$value:${item.second}"
                                else
                                    map[item.first] = item.second
                            }
                        }
                        "price" -> {
                            // Expects a "min~max" code: "1000~5000" gives 1000 and 5000, and
                            // "~5000" leaves minPrice null. When several price items are present,
                            // the last one wins.
                            val item = it.code.split("~")
                            minPrice = if (item[0].isNullOrEmpty()) {
                                null
                            } else {
                                item[0].trim().toLong()
                            }

                            maxPrice = if (item[1].isNullOrEmpty()) {
                                null
                            } else {
                                item[1].trim().toLong()
                            }
                        }

                        "alcohol" -> {
                            // Parsed the same way as price but as Double, e.g. "5~12.5" gives 5.0
                            // and 12.5.
                            val item = it.code.split("~")
                            minAlcohol = if (item[0].isNullOrEmpty()) {
                                null
                            } else {
                                item[0].trim().toDouble()
                            }

                            maxAlcohol = if (item[1].isNullOrEmpty()) {
                                null
                            } else {
                                item[1].trim().toDouble()
                            }
                        }
                    }
                }

                // Joins keys with "_" and values within a key with ":"; mutableMapOf keeps
                // insertion order, so color:red, color:blue, size:L becomes "red:blue_L".
                if (map.isNotEmpty()) {
                    map.entries.forEach {
                        attribute = if (attribute == null) {
                            it.value
                        } else {
                            "${attribute}_${it.value}"
                        }
                    }
                }

                // Only a single delivery code maps to a mallType (TD or DS). A combined value such
                // as "HYPER_DRCT:DLV" matches neither, and delivery itself is never sent as a
                // parameter.
                delivery?.let {
                    when (it) {
                        "HYPER_DRCT" -> {
                            searchParams?.put("mallType", "TD")
                        }
                        "DLV" -> {
                            searchParams?.put("mallType", "DS")
                        }
                    }
                }


                partner?.let {
                    searchParams?.put("partner", it)
                }

                attribute?.let {
                    searchParams?.put("attribute", it)
                }

                review?.let {
                    searchParams?.put("review", it)
                }

                benefit?.let {
                    searchParams?.put("benefit", it)
                }

                brand?.let {
                    searchParams?.put("brand", it)
                }

                // Price and alcohol bounds are sent only when parsed; a missing side of the range
                // is simply omitted.
                minPrice?.let {
                    searchParams?.put("minPrice", minPrice!!)
                }

                maxPrice?.let {
                    searchParams?.put("maxPrice", maxPrice!!)
                }

                reKeyword?.let {
                    searchParams?.put("reKeyword", it)
                }

                minAlcohol?.let {
                    searchParams?.put("minAlcohol", minAlcohol!!)
                }

                maxAlcohol?.let {
                    searchParams?.put("maxAlcohol", maxAlcohol!!)
                }
            }
        }
    }


    /**
     * Picks a config key and passes it to getAsApi. With isMainHyper false, the express endpoints
     * are used and isBarcode is ignored.
     */
    private fun settingUrl( isMainHyper : Boolean  = true, isFilter: Boolean) {

        var navUrl = ""

        navUrl = if (isMainHyper) {
            if (isFilter) {
                if (isBarcode) {
                    "data/search/barcodeSearchFilterApiUrl"
                } else {
                    "data/search/totalSearchFilterApiUrl"
                }
            } else {
                if (isBarcode) {
                    "data/search/barcodeSearchItemApiUrl"
                } else {
                    "data/search/totalSearchItemApiUrl"
                }
            }
        } else {
            if (isFilter) {
                "data/main/expressSearchFilterApiUrl"
            } else {
                "data/main/expressSearchItemApiUrl"
            }
        }


        searchUrl = getAsApi(navUrl)
    }

    /**
     * The filters are applied before the URL is chosen; a non-empty mallTypeCode is put
     * afterwards, so it overrides any mallType that came from a delivery filter.
     */
    fun reqTotalSearch(
        isMainHyper : Boolean = true,
        mallTypeCode: String = "",
        action: (JsonObject) -> Unit,
        errorAction: () -> Unit = {}
    ) {
        // Everything, including the settingFilterItem rebuild, runs inside the request builder
        // block.
        get {
            settingFilterItem()
            settingUrl(isMainHyper,false)

            if(mallTypeCode.isNotEmpty()){
                searchParams?.put("mallType", mallTypeCode)
            }

            searchUrl?.let { url = it }
            searchParams?.let {
                params = it
                log(it, "params :")
            }
            success = {
                action(it)
            }

            error = {
                errorAction()
            }
        }
    }

    /**
     * Same preparation as reqTotalSearch, but with the filter endpoint, no mallType override, and
     * the success callback wrapped in withView.
     */
    fun reqFilter(isMainHyper : Boolean = true, successAction: (JsonObject) -> Unit, errorAction: () -> Unit) {
        get {
            settingFilterItem()
            settingUrl(isMainHyper,true)
            searchUrl?.let { url = it }
            searchParams?.let { params = it }
            success = { resp ->
                withView {
                    successAction(resp)
                }
            }

            error = {
                errorAction()
            }
        }
    }


    /**
     * Unlike reqTotalSearch, this request ignores filters, page and sort. It always asks for page
     * 1 ranked by "RANK" and sends the delivery (DS: DLV, else HYPER_DRCT).
     */
    fun reqMainRecommendSearch(
        deliveryCode :String = "TD",
        perPage :Int = 20, action: (JsonObject) -> Unit, errorAction: () -> Unit = {}
    ) {
        get {
            withView {
                // The barcode branch sends no delivery value. The perPage parameter shadows the
                // field, so the field's value is not used here.
                if (isBarcode) {
                    url = getAsApi("data/search/barcodeSearchItemApiUrl")
                    // Qualified with this@get so the assignment goes to the get builder's params
                    // from inside the withView block.
                    this@get.params = hashMapOf(
                        ("device" to "ANDROID"),
                        ("barcode" to keyword),
                        ("page" to 1),
                        ("perPage" to perPage),
                        ("sort" to "RANK")
                    )
                } else {
                    url = getAsApi("data/search/totalSearchItemApiUrl")
                    this@get.params = hashMapOf(
                        ("device" to "ANDROID"),
                        ("inputKeyword" to keyword),
                        ("page" to 1),
                        ("perPage" to perPage),
                        ("sort" to "RANK"),
                        ("originalSearchYn" to originalSearchYn),
                        ("searchType" to ""),
                        ("delivery" to if (deliveryCode == "DS") "DLV" else "HYPER_DRCT")
                    )
                }


                success = {
                    action(it)
                }

                error = {
                    errorAction()
                }
            }
        }
    }

    /**
     * Uses fixed paging and flags with no error handler, so only a successful response reaches
     * action.
     */
    fun reqRecentItem(action: JsonObject.() -> Unit) {
        get {
            url = getAsApi("data/item/recent/recentItemViewApiUrl")
            params = hashMapOf(
                ("delvType" to ""),
                ("onggiPee" to 1),
                ("removeDuplicate" to false),
                ("size" to 20)
            )

            success = { resp ->
                action(resp)
            }
        }
    }

    /** 장바구니 담기
    item : 카트에 담기위한 Item
    qty : 담을 수량
    action : 성공시 돌아갈 리턴값 Unit
     */
    fun reqAddCart(
        item: JsonObject,
        qty: Int,
        abData: String = "",
        action: JsonObject.() -> Unit
    ) {
        // Each JSON field is read defensively: a missing path or a failing conversion falls back
        // to "" or 0 instead of throwing.
        val cartItemKind = item.getCartItemKind()
        val addCartType = try { item.path("addCartType")?.asString ?: "" } catch (e: Exception) { "" }
        // addCartType 이 03 인 경우에만 옵션 번호 사용
        val optNo = if (addCartType == "03") {
            // For example, addCartType "01" with optNo 5 still sends optNo 0, and therefore
            // cntCallType "ALL".
            try { item.path("optNo")?.asInt ?: 0 } catch (e: Exception) { 0 }
        } else {
            0
        }
        val itemNo = try { item.path("itemNo")?.asString ?: "" } catch (e: Exception) { "" }
        val storeId = try { item.path("storeId")?.asInt ?: 0 } catch (e: Exception) { 0 }
        val storeType = try { item.path("storeType")?.asString ?: "" } catch (e: Exception) { "" }

        // The request carries a one-element list with one option entry holding the chosen
        // quantity; cntCallType is "OPT" only when a non-zero option number was read.
        val cartList = listOf(
            mapOf(
                ("cartSaveOptionList" to listOf(
                    mapOf(
                        Pair("optNo", optNo),
                        Pair("qty", qty)
                    )
                )),
                ("itemNo" to itemNo),
                ("storeId" to storeId),
                ("storeType" to storeType),
                ("cartItemKind" to cartItemKind),
                ("recoRespCd" to abData),
                ("cntCallType" to if (optNo == 0) "ALL" else "OPT"),
                ("soldOutYn" to  item.isSoldOut(""))
            )
        )

        post {
            url = getAsApi("data/cart/cartSaveApiUrl")
            // The list is wrapped under "cartSaveList"; action runs inside withView on success.
            params = mapOf("cartSaveList" to cartList)
            success = { resp ->
                withView {
                    action(resp)
                }
            }
        }
    }

    /** 이벤트 상품 종료 처리 */
    fun reqEventFinish(item: JsonObject, action: () -> Unit) {
        // storeId is read as a string here, unlike reqAddCart, which reads it as an Int; each
        // field falls back to "" on failure.
        val itemNo = try { item.path("itemNo")?.asString ?: "" } catch (e: Exception) { "" }
        val storeId = try { item.path("storeId")?.asString ?: "" } catch (e: Exception) { "" }
        val storeType = try { item.path("storeType")?.asString ?: "" } catch (e: Exception) { "" }
        val eventInfoEventKind = try { item.path("eventInfo/eventKind")?.asString ?: "" } catch (e: Exception) { "" }
        val eventInfoEventNo = try { item.path("eventInfo/eventNo")?.asString ?: "" } catch (e: Exception) { "" }

        // The kind is compared case-insensitively, so "GIFT" or "Gift" selects the gift endpoint
        // and every other value, including "", selects the discount endpoint.
        val eventUrl = getAsApi(if(eventInfoEventKind.lowercase() == "gift") "data/item/event/giftItemApiUrl" else "data/item/event/discountItemApiUrl")

        post {
            url = eventUrl
            params = mapOf(
                ("itemNo" to itemNo),
                ("storeId" to storeId),
                ("storeType" to storeType),
                ("eventKind" to eventInfoEventKind),
                ("eventNo" to eventInfoEventNo)
            )
            success = EventFinishSuccessHandler(this@SearchResultPresenter, action)
        }
    }


    /**
     * Hands storeId, inventoryId, searchQuery and the callback to MolocoSearchResultItemSetter,
     * which is given to get in place of an inline builder block.
     */
    fun reqMolocoSearchResultItem(
        storeId : String = "",
        storeType : String = "",
        inventoryId : String,
        searchQuery : String = "",
        completeAction: JsonObject.() -> Unit,
    ) {
        get(MolocoSearchResultItemSetter(storeId, inventoryId, searchQuery, completeAction))
    }


    /**
     * Errors are silenced and no loading indicator is shown. finish always invokes completeAction,
     * with an empty array when the call fails or "data/dataList" is absent, so callers can rely on the
     * callback running.
     */
    fun reqMolocoMainData(
        storeId : String = "",
        storeType : String = "",
        inventoryId : String,
        searchQuery : String = "",
        completeAction: JsonArray.() -> Unit,
    ) {
        get {
            withView { }
            // Captured by both callbacks: success replaces it when "data/dataList" is a JSON
            // array, and finish passes whatever it holds at that point to completeAction.
            var itemArr : JsonArray = JsonArray()
            url = getAsApi("data/main/a1dsMolocoGetA1dsItemsApiUrl")
            skipErrorHandle = true
            showLoading = false
            // Asks for a fixed 12 items; the params are replaced as a whole rather than merged
            // with searchParams.
            params = mapOf(
                ("storeId" to storeId),
                ("numItems" to 12),
                ("inventoryId" to inventoryId),
                ("searchQuery" to searchQuery))


            success = { resp->
                itemArr = resp.path("data/dataList") as? JsonArray ?: JsonArray()
            }

            finish = {
                itemArr.completeAction()
            }

            // The empty handler, together with skipErrorHandle, leaves failure reporting to the
            // empty array that finish delivers.
            error = {

            }
        }
    }


    /**
     * Searches the related keyword from the first page in "RANK" order, through
     * [SearchResultPresenterReqNewTotalSearch].
     */
    fun reqNewTotalSearch(isMainHyper : Boolean = true,
        deliveryCode :String = "TD",
        perPage :Int = 20,
        action: (JsonObject) -> Unit) {
        get(SearchResultPresenterReqNewTotalSearch(isMainHyper, deliveryCode, this, perPage, action))
    }

}
