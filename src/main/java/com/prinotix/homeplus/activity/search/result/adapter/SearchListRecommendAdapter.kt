package com.prinotix.homeplus.activity.search.result.adapter

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinotix.homeplus.activity.search.result.data.FilterSelectData
import com.prinotix.homeplus.base.BaseActivity
import com.prinotix.homeplus.ga.GA4
import com.prinotix.homeplus.utils.path

class SearchListRecommendAdapter : SearchResultAdapter() {
    private var TYPE_HEADER = 0
    private var gaListener: GA4.GaScrollChangeListener? = null
    private var isTagViewVisible = false

    private var isTdFilter = false  //배송필터 적용시
    private var isDsFilter = false  //배송필터 적용시

    private val TYPE_ITEM = 1 // 일반 아이템보기
    private val TYPE_FOOTER = 2 // 로딩 스피너
    private val TYPE_ORDER_ITEM = 3 // 나의 구매 상품
    private val TYPE_TD_MORE = 4 // 빠른배송 전체보기

    // 아이템 정보
    private var itemList = mutableListOf<JsonObject>()

    private var orderProductItems = JsonArray()

    private var orderProductItemPosition = -1 // 나의 구매상품
    private var tdMorePosition = -1 // 빠른배송 전체보기

    private var filterResearchTagviewAdapter = SearchItemFilterAdapter()
    private var orderProductAdapter = OrderProductAdapter()

    private var typeItemList = "THUMB_NAIL" // 검색 결과 산출 아이템 레이아웃타입

    private var filterTagPosition = mutableListOf<FilterSelectData>()

    private var sortType: String = "추천순"

    /**
     * 상품 아이템 focus 값
     * */
    private var tooltipMap = mutableMapOf<Int, View>()
    private var adTooltipMap = mutableMapOf<Int, View>()

    private var mainTdItemList = mutableListOf<JsonObject>()
    private var mainDsItemList = mutableListOf<JsonObject>()

    private var isMainHyper = true

    // 기본 값 정의
    var itemClickListener: (json: JsonObject) -> Unit = {}
    var tagViewItemClickListener: (position: String, itemIsst: Int, categoryCode: String) -> Unit =
        { _, _, _ -> }
    var relationClickListener: (relationRecommendDiv: String, product: JsonObject) -> Unit =
        { _, _ -> }
    var replaceClickListener: (relationRecommendDiv: String, product: JsonObject) -> Unit =
        { _, _ -> }
    var eventBtnClickListener: (title: String, product: JsonObject, color: String, bgColor: String) -> Unit =
        { _, _, _, _ -> }
    var searchTagClickListener: (keyword: String) -> Unit =
        {}
    var addCartClickListener: (product: JsonObject) -> Unit =
        {}
    var addCartOrderClickListener: (product: JsonObject) -> Unit =
        {}
    var itemSelectedListener: (index: Int) -> Unit =
        {}
    var sortClickListener: () -> Unit = {}
    var listTypeClickListener: () -> Unit = {}
    var filterRefreshClickListener: () -> Unit = {}
    var tdMoreListener: () -> Unit = {}

    private var strSearchCnt: String = ""
    private var strPoint: String = ""

    // 배송 필터 적용시 해당 필터를 삭제후 datasetchanged 처리한다.(기능만.)
    private fun removeDeliveryFilter(itemList: List<FilterSelectData>) {
        filterTagPosition.clear()

        isTdFilter = false
        isDsFilter = false

        val result = mutableListOf<FilterSelectData>()

        // HYPER_DRCT and DLV entries are not shown as tags; they only set flags. Duplicates just
        // set the same flag again, and an empty input clears both flags and all tags.
        for (data: FilterSelectData in itemList) {
            if (data.code == "HYPER_DRCT") {
                isTdFilter = true
                continue
            }

            if (data.code == "DLV") {
                isDsFilter = true
                continue
            }

            result.add(data)
        }

        filterTagPosition.addAll(result)
        // The whole list is rebound, because removing tags can change every row position below the
        // header.
        notifyDataSetChanged()
    }

    // 상단 필터 항목에 대한 처리.
    override fun addFilterResearchItems(itemList: List<FilterSelectData>) {
        removeDeliveryFilter(itemList)
    }

    override fun addRecommendResultItems(
        tdItemList: List<JsonObject>,
        dsItemList: List<JsonObject>,
        totalItemList: List<JsonObject>,
        morePosition: Int,
    ) {
        // These are replaced with new instances rather than cleared, so the lists passed in by the
        // caller are never changed here.
        mainTdItemList = mutableListOf()
        mainDsItemList = mutableListOf()
        this.itemList = mutableListOf()


        mainTdItemList.addAll(tdItemList)
        mainDsItemList.addAll(dsItemList)

        this.itemList.addAll(totalItemList)
        this.tdMorePosition = morePosition

        // search_item_empty 항목은 목록에서 빼고, 전체보기 위치를 한 칸 당긴다.
        if (totalItemList.size > 0) {
            // This loops over the incoming totalItemList while removing from the copy in
            // this.itemList, so removal does not disturb the iteration.
            for (item: JsonObject in totalItemList) {
                var removeFlag: Boolean = false
                // A missing or non-boolean "search_item_empty" is swallowed and the item is kept.
                try {
                    removeFlag =
                        item.path("search_item_empty")?.asBoolean ?: false
                } catch (e: Exception) {

                }
                if (removeFlag) {
                    this.itemList.remove(item)
                    if (tdMorePosition > 0) {
                        tdMorePosition -= 1
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    // 일반 검색 결과
    override fun addResultItems(itemList: List<JsonObject>) {
        this.itemList = mutableListOf()
        this.itemList.addAll(itemList)

        notifyDataSetChanged()
    }

    override fun gaOrderItemScrollVisible(activity: BaseActivity<*>, recyclerView: RecyclerView) {
        val presentPosition: View? =
            (recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(
                orderProductItemPosition
            )

        val itemBundles = arrayListOf<Bundle>()

        // Both GA passes share the map stored under key 30. It is stored only while empty, so
        // later calls keep reusing the same instance, and a key once present means that item was
        // already logged.
        var gaItemViewItemMap: HashMap<String, Bundle>? = activity.gaViewItemMap[30]
        if (gaItemViewItemMap == null) gaItemViewItemMap = hashMapOf()
        if (gaItemViewItemMap.isEmpty()) {
            activity.gaViewItemMap[30] = gaItemViewItemMap
        }
        val rect: Rect = Rect()
        recyclerView.getHitRect(rect)

        // This holds only when some part of the "my purchases" row is on screen. If the row is not
        // laid out, findViewByPosition returns null and nothing is logged.
        if (presentPosition?.getLocalVisibleRect(rect) == true) { // 나의구매상품
            val item =
                recyclerView.getChildViewHolder(presentPosition)

            if (item is OrderProductViewHolder) {
                val firstPosition =
                    (item.listView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val lastPosition =
                    (item.listView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                val productListGAType: String = "나의 구매상품"
                val gaProductItemListTypeLabel: String = activity.gaScreenTitle + ">" + productListGAType

                // Order items use an "order_" prefix on their keys, so order index 2 ("order_2")
                // and search result index 2 ("2") do not collide in the shared map.
                for (typeJsonObjOfOrderItemTypeWrapper: Int in firstPosition..lastPosition) {
                    val getKey =
                        "order_" + typeJsonObjOfOrderItemTypeWrapper

                    // This bounds check skips visible rows of the inner list that have no matching
                    // entry in orderProductItems.
                    if (orderProductItems.size() > 0 && orderProductItems.size() > typeJsonObjOfOrderItemTypeWrapper && !gaItemViewItemMap.containsKey(
                            getKey
                        )
                    ) {
                        val presentItem =
                            orderProductItems[typeJsonObjOfOrderItemTypeWrapper].asJsonObject

                        val itemBundle = activity.getItemBundle(
                            typeJsonObjOfOrderItemTypeWrapper,
                            presentItem,
                            gaProductItemListTypeLabel
                        )

                        gaItemViewItemMap[getKey] = itemBundle
                        itemBundles.add(itemBundle)
                    }
                }
            }

            // An event is sent only when at least one item is newly seen, so scrolling back over
            // logged items sends nothing.
            if (itemBundles.isNotEmpty()) {
                activity.gaLogItemsEvent(
                    "view_item_list",
                    itemBundles.toTypedArray(),
                    "나의 구매상품"
                )
            }
        }
    }

    override fun gaVisibleItems(activity: BaseActivity<*>, recyclerView: RecyclerView) {
        val firstPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val lastPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

        val rect: Rect = Rect()
        recyclerView.getHitRect(rect)

        var gaItemViewItemMap: HashMap<String, Bundle>? = activity.gaViewItemMap[30]
        if (gaItemViewItemMap == null) gaItemViewItemMap = hashMapOf()
        if (gaItemViewItemMap.isEmpty()) {
            activity.gaViewItemMap[30] = gaItemViewItemMap
        }
        val itemBundles = arrayListOf<Bundle>()
        // For every visible row, the row type decides the path. An order row hands off to the
        // nested-list pass, and only TYPE_ITEM rows map into itemList.
        for (typeJsonItem: Int in firstPosition..lastPosition) {
            if (itemList.size > 0) {
                val getViewTypeOfTypeWrapper = getItemViewType(typeJsonItem)

                if (getViewTypeOfTypeWrapper == TYPE_ORDER_ITEM) {
                    gaOrderItemScrollVisible(activity, recyclerView)
                } else if (getViewTypeOfTypeWrapper == TYPE_ITEM) {
                    // 첫 항목만큼 index 1 빠짐
                    val index = typeJsonItem - 1

                    val size = itemList.size

                    val getKey = "" + index

                    val productListGAType: String = "검색결과"
                    val gaProductItemListTypeLabel: String = activity.gaScreenTitle + ">" + productListGAType
                    // Rows past the end of itemList, such as a footer, are skipped by the size
                    // check.
                    if (size > 0 && size > index && !gaItemViewItemMap.containsKey(getKey)) {
                        val presentItem = itemList[index].asJsonObject

                        // The GA position comes from getItemListPosition, which can differ from
                        // the raw index used as the dedupe key.
                        val itemBundle = activity.getItemBundle(
                            getItemListPosition(typeJsonItem - 1),
                            presentItem,
                            gaProductItemListTypeLabel
                        )
                        gaItemViewItemMap[getKey] = itemBundle
                        itemBundles.add(itemBundle)
                    }
                }
            }
        }

        if (itemBundles.isNotEmpty()) {
            activity.gaLogItemsEvent(
                "view_item_list",
                itemBundles.toTypedArray(),
                "검색완료"
            )
        }
    }
}
