package com.prinotix.homeplus.activity.search.result.adapter

import android.annotation.SuppressLint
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

class ThumbNailRecommendAdapter : SearchResultAdapter() {

    /**
     * View type ids for getItemViewType; each row kind must keep a distinct value.
     */
    var TYPE_HEADER: Int = 0
    val TYPE_ITEM = 1
    val TYPE_FOOTER = 2
    val TYPE_ORDER_ITEM = 3
    val TYPE_TD_MORE = 4

    var orderProductItems = JsonArray()

    /**
     * Stays -1 until an order row's position is set; findViewByPosition(-1) returns null, so order
     * tracking then does nothing.
     */
    var orderProductItemPosition: Int = -1

    var tdMorePosition: Int = -1

    var strSearchCnt = ""
    var strPoint = ""

    var filterResearchTagviewAdapter: SearchItemFilterAdapter = SearchItemFilterAdapter()
    var orderProductAdapter: OrderProductAdapter = OrderProductAdapter()

    var typeItemList = "THUMB_NAIL"

    var filterTagPosition: MutableList<FilterSelectData> = mutableListOf()

    var sortType: String = "추천순"

    var itemClickListener: (JsonObject) -> Unit = {}

    var tagViewItemClickListener: (String, Int, String) -> Unit = { _, _, _ -> }
    var relationClickListener: (String, JsonObject) -> Unit = { _, _ -> }

    var replaceClickListener: (String, JsonObject) -> Unit = { _, _ -> }

    var eventBtnClickListener: (String, JsonObject, String, String) -> Unit = { _, _, _, _ -> }
    var searchTagClickListener: (String) -> Unit = {}

    var addCartClickListener: (JsonObject) -> Unit = {}
    var addCartOrderClickListener: (JsonObject) -> Unit = {}

    var itemSelectedListener: (Int) -> Unit = {}

    var sortClickListener: () -> Unit = {}

    var listTypeClickListener: () -> Unit = {}

    var filterRefreshClickListener: () -> Unit = {}

    var tdMoreListener: () -> Unit = {}


    var itemList: MutableList<JsonObject> = mutableListOf()

    var mainTdItemList: MutableList<JsonObject> = mutableListOf()
    var mainDsItemList: MutableList<JsonObject> = mutableListOf()

    var isTagViewVisible = false


    var tooltipMap = mutableMapOf<Int, View>()

    var adTooltipMap = mutableMapOf<Int, View>()

    var isMainHyper = true

    var gaListener: GA4.GaScrollChangeListener? = null

    var isDsFilter = false
    var isTdFilter = false

    // Delivery filters (HYPER_DRCT, DLV) become flags; the other filters are kept as tags
    private fun removeDeliveryFilter(itemList: List<FilterSelectData>){
        // Tags are rebuilt from scratch on every call, so filters removed upstream also vanish
        // here.
        filterTagPosition.clear()
        isTdFilter = false
        isDsFilter = false
        val filterData = mutableListOf<FilterSelectData>()
        itemList.forEach {
            // HYPER_DRCT sets isTdFilter and DLV sets isDsFilter; neither shows up as a tag.
            if (it.code == "HYPER_DRCT") {
                isTdFilter = true
            } else if (it.code == "DLV") {
                isDsFilter = true
            } else {
                filterData.add(it)
            }
        }
        filterTagPosition.addAll(filterData)
        notifyDataSetChanged()
    }

    override fun addFilterResearchItems(itemList: List<FilterSelectData>) {
        removeDeliveryFilter(itemList)

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun addRecommendResultItems(
        tdItemList: List<JsonObject>,
        dsItemList: List<JsonObject>,
        totalItemList: List<JsonObject>,
        morePosition: Int
    ) {
        mainTdItemList.clear()
        mainDsItemList.clear()
        itemList.clear()
        // New list instances replace the cleared ones, so the caller's lists are copied and never
        // shared with the adapter.
        mainTdItemList = mutableListOf()
        mainDsItemList = mutableListOf()
        itemList = mutableListOf()
        mainTdItemList.addAll(tdItemList)
        mainDsItemList.addAll(dsItemList)
        itemList.addAll(totalItemList)
        // tdMorePosition is stored as given; -1 is the field's default before any results arrive.
        tdMorePosition = morePosition
        notifyDataSetChanged()
    }

    override fun addResultItems(itemList: List<JsonObject>) {
        // A new list is made instead of clearing the old one, so a list passed in earlier is never
        // changed.
        this.itemList = mutableListOf()
        this.itemList.addAll(itemList)
        notifyDataSetChanged()
    }

    override fun gaOrderItemScrollVisible(activity: BaseActivity<*>, recyclerView: RecyclerView) {

        val lm = recyclerView.layoutManager as LinearLayoutManager
        val position = orderProductItemPosition

        val view = lm.findViewByPosition(position)

        val areVisibleItems = mutableListOf<Bundle>()
        val viewItemMap =
            activity.gaViewItemMap.getOrElse(30) { hashMapOf() }
        // A missing map is created empty and stored back, so later puts land in the activity's map
        // rather than in a throwaway copy.
        if(viewItemMap.isNullOrEmpty()){
            activity.gaViewItemMap[30] = viewItemMap
        }

        val rect = Rect()
        recyclerView.getHitRect(rect)


        // The nested list is inspected only when the order row is at least partly on screen, and
        // the event fires only then.
        if (view?.getLocalVisibleRect(rect) == true) {
            val hv =
                recyclerView.getChildViewHolder(view)
            if (hv is OrderProductViewHolder) {
                val itemList = hv.listView.layoutManager as LinearLayoutManager

                val firstVisiblePosition = itemList.findFirstVisibleItemPosition()
                val lastVisiblePosition = itemList.findLastVisibleItemPosition()

                val frontScreen =
                    "${activity.gaScreenTitle}>나의 구매상품"

                // Row 0 through row 2 visible gives keys order_0, order_1 and order_2, each logged
                // once.
                for (index: Int in firstVisiblePosition..lastVisiblePosition) {
                    // Keys carry an "order_" prefix so nested order rows never collide with the
                    // plain numeric keys used for main search items.
                    val key = "order_$index"
                    // Indices past the end of orderProductItems are skipped, because the nested
                    // list can show more rows than the JSON holds.
                    if (orderProductItems.size() > 0 && orderProductItems.size() > index) {

                        if (!viewItemMap.containsKey(key)) {

                            val item = orderProductItems[index].asJsonObject
                            // falls back to 0 when "position" is missing or not a number
                            val itemPosition = try {
                                item.path("position")?.asInt ?: 0
                            } catch (e: Exception) {
                                0
                            }
                            val itemBundle =
                                activity.getItemBundle(itemPosition, item, frontScreen)
                            viewItemMap[key] = itemBundle!!
                            areVisibleItems.add(itemBundle)
                        }
                    }
                }


            }
            // No event is sent when every visible order item was already recorded, which keeps
            // each product to one view_item_list per map lifetime.
            if (!areVisibleItems.isNullOrEmpty()) {
                activity.gaLogItemsEvent(
                    "view_item_list",
                    areVisibleItems.toTypedArray(),
                    "나의 구매상품"
                )
            }
        }
    }

    override fun gaVisibleItems(activity: BaseActivity<*>, recyclerView: RecyclerView) {

        val lm = recyclerView.layoutManager as LinearLayoutManager

        val firstVisiblePosition = lm.findFirstVisibleItemPosition()
        val lastVisiblePosition = lm.findLastVisibleItemPosition()

        val rect = Rect()
        recyclerView.getHitRect(rect)


        val frontScreen = "${activity.gaScreenTitle}>검색결과"

        val areVisibleItems = mutableListOf<Bundle>()
        var position = 0

        val viewItemMap =
            activity.gaViewItemMap.getOrElse(30) { hashMapOf() }
        if(viewItemMap.isNullOrEmpty()){
            activity.gaViewItemMap[30] = viewItemMap
        }

        // A negative first or last position (no visible rows) gives an empty range, so nothing is
        // logged.
        for (index: Int in firstVisiblePosition..lastVisiblePosition) {
            if (itemList.size > 0) {
                val type = getItemViewType(index)
                when (type) {
                    TYPE_ITEM -> {
                        // adapter positions are shifted by one against itemList
                        val real = index - 1
                        val key = "$real"

                        // This guard keeps footer or trailing rows that map past itemList from
                        // being read.
                        if (itemList.size > 0 && itemList.size > real) {

                            if (!viewItemMap.containsKey(key)) {
                                val item = itemList[real].asJsonObject
                                // Tracking position comes from getItemListPosition on the itemList
                                // index, not from the adapter index.
                                position = getItemListPosition(index - 1)
                                val itemBundle = activity.getItemBundle(position, item, frontScreen)
                                viewItemMap[key] = itemBundle!!
                                areVisibleItems.add(itemBundle)
                            }
                        }
                    }
                    TYPE_ORDER_ITEM -> {
                        // An order row in view hands off to the nested-list pass, which sends its
                        // own event under a different list name.
                        gaOrderItemScrollVisible(activity, recyclerView)
                    }
                    else -> {

                    }
                }
            }

        }
        if (!areVisibleItems.isNullOrEmpty()) {
            activity.gaLogItemsEvent(
                "view_item_list",
                areVisibleItems.toTypedArray(),
                "검색완료"
            )
        }
    }


}
