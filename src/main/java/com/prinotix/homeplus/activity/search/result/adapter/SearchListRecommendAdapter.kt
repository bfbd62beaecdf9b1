/*
 * Feeds a RecyclerView of search results. The list opens with a header that holds the result
 * count, filter tags, sort controls and a list title. Product rows follow, and the last row is a
 * loading footer. An optional purchased-products strip and an optional TD "more" row sit at
 * adapter positions the screen supplies. The screen pushes data through the add* and set*
 * overrides and registers callbacks that the view holders invoke. getItemCount, getItemViewType,
 * onBindViewHolder and getItemListPosition must agree on tdMorePosition and
 * orderProductItemPosition to map adapter rows to itemList indices. The two GA methods walk the
 * visible rows and record each product in a map shared with the activity, so each product is
 * reported once.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.search.result.SearchResultActivity
import com.prinotix.homeplus.activity.search.result.data.FilterSelectData
import com.prinotix.homeplus.base.BaseActivity
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.custom.adapter.StringSpinnerAdapter
import com.prinotix.homeplus.databinding.ItemSearchResultRecommendHeaderBinding
import com.prinotix.homeplus.databinding.ItemSearchResultRecommendMoreLayoutBinding
import com.prinotix.homeplus.databinding.ItemViewBaseTypeBinding
import com.prinotix.homeplus.databinding.SearchResultOrderProductBinding
import com.prinotix.homeplus.ga.GA4
import com.prinotix.homeplus.utils.HomeplusUtils
import com.prinotix.homeplus.utils.asColor
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.dp2px
import com.prinotix.homeplus.utils.getActivity
import com.prinotix.homeplus.utils.load
import com.prinotix.homeplus.utils.gone
import com.prinotix.homeplus.utils.log
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.pathString
import com.prinotix.homeplus.utils.getCount
import com.prinotix.homeplus.utils.simple
import com.prinotix.homeplus.utils.visible

/**
 * The override methods below are the entry points the screen uses; the inner holders read this
 * adapter's fields directly, so every bind shows whatever those fields hold at that moment.
 */
class SearchListRecommendAdapter : SearchResultAdapter() {
    /**
     * View type code 0; getItemViewType returns it only for adapter position 0, unless an extra
     * row was placed there.
     */
    private var TYPE_HEADER = 0
    /**
     * onCreateViewHolder reads this when it builds a purchased-products row. setGaScrollListener
     * must therefore run first, because reading an unset lateinit throws.
     */
    private lateinit var gaListener: GA4.GaScrollChangeListener
    /**
     * Shows or hides the header's filter-tag area; it changes only through isTagView.
     */
    private var isTagViewVisible = false

    /**
     * Set by removeDeliveryFilter when a "HYPER_DRCT" filter is present. The header title reads it
     * only when both the TD and DS lists are empty.
     */
    private var isTdFilter = false  //배송필터 적용시
    /**
     * Set by removeDeliveryFilter when a "DLV" filter is present; the header title uses it the
     * same way as isTdFilter.
     */
    private var isDsFilter = false  //배송필터 적용시

    private val TYPE_ITEM = 1 // 일반 아이템보기
    private val TYPE_FOOTER = 2 // 로딩 스피너
    private val TYPE_ORDER_ITEM = 3 // 나의 구매 상품
    private val TYPE_TD_MORE = 4 // 빠른배송 전체보기

    // 아이템 정보
    private var itemList = mutableListOf<JsonObject>()

    /**
     * Products for the purchased-products strip. They are handed to orderProductAdapter on every
     * bind of that row and indexed directly by the GA order pass.
     */
    private var orderProductItems = JsonArray()

    /**
     * Adapter position of the purchased-products row. -1 or 0 means there is no such row, because
     * getItemCount and getItemListPosition only count values from 1 up.
     */
    private var orderProductItemPosition = -1 // 나의 구매상품
    /**
     * Adapter position of the TD "more" row; only values above 0 add a row.
     */
    private var tdMorePosition = -1 // 빠른배송 전체보기

    /**
     * Both inner adapters are single instances reused across binds, so every rebind refills the
     * same object instead of creating a new one.
     */
    private var filterResearchTagviewAdapter = SearchItemFilterAdapter()
    private var orderProductAdapter = OrderProductAdapter()

    private var typeItemList = "THUMB_NAIL" // 검색 결과 산출 아이템 레이아웃타입

    /**
     * Filter tags shown in the header, with the delivery filters already removed.
     */
    private var filterTagPosition = mutableListOf<FilterSelectData>()

    /**
     * Text of the header's sort label. sortChange or a spinner selection replaces it.
     */
    private var sortType: String = "추천순"

    /**
     * 상품 아이템 focus 값
     * */
    private var tooltipMap = mutableMapOf<Int, View>()
    /**
     * Views in this map and in tooltipMap are hidden and dropped by removeAdTooltip and
     * removeTooltip.
     */
    private var adTooltipMap = mutableMapOf<Int, View>()

    /**
     * Filled by addRecommendResultItems. Only their emptiness, and a TD size of exactly 1, is
     * read: for the header title, the more row and the order-row shift.
     */
    private var mainTdItemList = mutableListOf<JsonObject>()
    private var mainDsItemList = mutableListOf<JsonObject>()

    /**
     * Refreshed from SearchResultActivity on every header bind; the list title appears only when
     * it is true.
     */
    private var isMainHyper = true

    // 기본 값 정의
    private var itemClickListener: (json: JsonObject) -> Unit = {}
    /**
     * A JVM name for the setter keeps it from clashing with the setTagViewItemClickListener
     * override, which has the same JVM signature.
     */
    @set:JvmName("assignTagViewItemClickListener")
    var tagViewItemClickListener: (position: String, itemIsst: Int, categoryCode: String) -> Unit =
        { _, _, _ -> }
    private var relationClickListener: (relationRecommendDiv: String, product: JsonObject) -> Unit =
        { _, _ -> }
    private var replaceClickListener: (relationRecommendDiv: String, product: JsonObject) -> Unit =
        { _, _ -> }
    private var eventBtnClickListener: (title: String, product: JsonObject, color: String, bgColor: String) -> Unit =
        { _, _, _, _ -> }
    private var searchTagClickListener: (keyword: String) -> Unit =
        {}
    private var addCartClickListener: (product: JsonObject) -> Unit =
        {}
    private var addCartOrderClickListener: (product: JsonObject) -> Unit =
        {}
    /**
     * A JVM name for the setter keeps it from clashing with the setItemSelectedListener override.
     */
    @set:JvmName("assignItemSelectedListener")
    var itemSelectedListener: (index: Int) -> Unit =
        {}
    private var sortClickListener: () -> Unit = {}
    private var listTypeClickListener: () -> Unit = {}
    private var filterRefreshClickListener: () -> Unit = {}
    private var tdMoreListener: () -> Unit = {}

    /**
     * Count text and its highlighted part, stored by getSearchItemCnt; they appear on the next
     * header bind.
     */
    private var strSearchCnt: String = ""
    private var strPoint: String = ""

    // 배송 필터 적용시 해당 필터를 삭제후 datasetchanged 처리한다.(기능만.)
    private fun removeDeliveryFilter(itemList: List<FilterSelectData>) {
        // Clearing first makes each call replace the tag list instead of appending to it.
        filterTagPosition.clear()

        isTdFilter = false
        isDsFilter = false

        val result = mutableListOf<FilterSelectData>()

        // Example: tags with codes X, "HYPER_DRCT" and "DLV" leave only X in the list and set both
        // flags to true.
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
        // A full refresh, so the header rebinds both the tag row and the list title.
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
        // New list instances rather than clear(), so lists handed in earlier are left untouched.
        mainTdItemList = mutableListOf()
        mainDsItemList = mutableListOf()
        this.itemList = mutableListOf()


        mainTdItemList.addAll(tdItemList)
        mainDsItemList.addAll(dsItemList)

        this.itemList.addAll(totalItemList)
        this.tdMorePosition = morePosition

        // search_item_empty 항목은 목록에서 빼고, 전체보기 위치를 한 칸 당긴다.
        if (totalItemList.size > 0) {
            // Loops over the input while removing from the copy in this.itemList, so the list
            // being iterated is never changed. Each flagged item moves the more row up one place:
            // morePosition 5 with two flagged items ends at 3. A parse failure counts as not
            // flagged. remove drops the first equal element.
            for (item: JsonObject in totalItemList) {
                var removeFlag: Boolean = false
                try {
                    removeFlag =
                        item.path("search_item_empty")?.asBoolean ?: false
                } catch (e: Exception) {

                }
                if (removeFlag) {
                    this.itemList.remove(item)
                    // The guard keeps -1 or 0 (no row) from going further negative.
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
        // Replaces the list instead of appending; resultItemListPaging appends.
        this.itemList = mutableListOf()
        this.itemList.addAll(itemList)

        notifyDataSetChanged()
    }

    override fun gaOrderItemScrollVisible(activity: BaseActivity<*>, recyclerView: RecyclerView) {
        // Null when the purchased-products row is not laid out; nothing is logged then.
        val presentPosition: View? =
            (recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(
                orderProductItemPosition
            )

        val itemBundles = arrayListOf<Bundle>()

        // The seen-map under key 30 is created on first use and stored back in the activity. Keys
        // therefore stay marked across calls and are shared with gaVisibleItems.
        var gaItemViewItemMap: HashMap<String, Bundle>? = activity.gaViewItemMap[30]
        if (gaItemViewItemMap == null) gaItemViewItemMap = hashMapOf()
        if (gaItemViewItemMap.isEmpty()) {
            activity.gaViewItemMap[30] = gaItemViewItemMap
        }
        val rect: Rect = Rect()
        recyclerView.getHitRect(rect)

        // getLocalVisibleRect overwrites rect with the row's visible part and returns true when
        // any of it is on screen.
        if (presentPosition?.getLocalVisibleRect(rect) == true) { // 나의구매상품
            val item =
                recyclerView.getChildViewHolder(presentPosition)

            if (item is OrderProductViewHolder) {
                // The visible range inside the inner strip. Both ends are -1 when nothing is laid
                // out there, which leaves only index -1 for the check below.
                val firstPosition =
                    (item.listView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val lastPosition =
                    (item.listView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                val productListGAType: String = "나의 구매상품"
                val gaProductItemListTypeLabel: String = activity.gaScreenTitle + ">" + productListGAType

                // Example: with 0..2 visible and "order_1" already in the map, bundles are built
                // for indices 0 and 2 only.
                for (typeJsonObjOfOrderItemTypeWrapper: Int in firstPosition..lastPosition) {
                    val getKey =
                        "order_" + typeJsonObjOfOrderItemTypeWrapper

                    // This bounds check skips visible rows of the inner list that have no matching
                    // entry in orderProductItems, and -1 (the inner list not laid out yet).
                    if (typeJsonObjOfOrderItemTypeWrapper >= 0 && orderProductItems.size() > typeJsonObjOfOrderItemTypeWrapper && !gaItemViewItemMap.containsKey(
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

            // One batched event per call, sent only if some item was newly seen.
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
        // These are adapter positions, so the range also covers the header, the extra rows and the
        // footer. Both are -1 when nothing is laid out.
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
        for (typeJsonItem: Int in firstPosition..lastPosition) {
            // With no products, no row is examined, and the purchased-products strip is not
            // checked either.
            if (itemList.size > 0) {
                val getViewTypeOfTypeWrapper = getItemViewType(typeJsonItem)

                if (getViewTypeOfTypeWrapper == TYPE_ORDER_ITEM) {
                    // Delegated so the strip's items get "order_" keys and an event of their own.
                    gaOrderItemScrollVisible(activity, recyclerView)
                } else if (getViewTypeOfTypeWrapper == TYPE_ITEM) {
                    // the header, the "more" row and the purchased strip shift adapter
                    // positions against itemList
                    val index = getItemListPosition(typeJsonItem - 1)

                    val size = itemList.size

                    val getKey = "" + index

                    val productListGAType: String = "검색결과"
                    val gaProductItemListTypeLabel: String = activity.gaScreenTitle + ">" + productListGAType
                    // Keys are itemList indices as strings, so each product is logged at most once
                    // while the map lives.
                    if (size > 0 && size > index && !gaItemViewItemMap.containsKey(getKey)) {
                        val presentItem = itemList[index].asJsonObject

                        val itemBundle = activity.getItemBundle(
                            index,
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

    /**
     * Must stay in step with getItemViewType. The order row is counted only when its position is
     * above 0, the strip has items and there are products.
     */
    override fun getItemCount(): Int {
        // One header row plus one footer row around the result items; e.g. 10 items give 12 rows.
        // The order-product and TD-more rows add one each.
        return itemList.size + (if(1>0) 1 else 0) + (if(2>1) 1 else 0) + (if (tdMorePosition > 0) 1 else 0) +
            (if (orderProductItems.size() > 0 && itemList.size > 0 && orderProductItemPosition > 0) 1 else 0)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        /**
         * [Exception] TD 상품 1개만 주입되는 경우
         */
        if(mainTdItemList.size == (if(1>0) 1 else 0) && orderProductItemPosition == (if(3>2) 3 else 2)) {
            // With exactly one TD item, a purchased-products row planned at position 3 moves to 2.
            // The change stays in the field for all later getItemViewType and getItemListPosition
            // calls.
            orderProductItemPosition = if(2>1) 2 else 1
        }

        // Shifts past the header and the order-product and TD-more rows.
        val getPos = getItemListPosition(position - (if(1>0) 1 else 0))
        // The holder's class picks the bind. getPos matters only for product rows: with the header
        // at 0 and the more row at 3, adapter position 5 gives getItemListPosition(4), which is 3.
        when (holder) {
            is HeaderViewHolder -> holder.bindViewHolder()
            is FooterViewHolder -> holder.init()
            is OrderProductViewHolder -> holder.init()
            is MoreViewHolder -> holder.init()
            else -> (holder as ResultViewHolder).bindViewHolder(getPos)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The order row is checked before the more row, so it wins if both share a position. After
        // that, position 0 is the header and the last position is the footer.
        return if(orderProductItems.size() > 0 && itemList.size > 0 && position == orderProductItemPosition) TYPE_ORDER_ITEM
        else if(tdMorePosition > 0 && position == tdMorePosition) TYPE_TD_MORE
        else {
            when(position) {
                0 -> TYPE_HEADER
                (itemCount - 1) -> TYPE_FOOTER
                else -> TYPE_ITEM
            }

        }

    }

    // Skips the TD-more row and the order-product row when they lie at or before pos.
    fun getItemListPosition(pos: Int): Int {
        var position = pos
        // Example: with tdMorePosition 3 and orderProductItemPosition 2, adapter position 6 passes
        // pos 5. The more row makes it 4 and the order row makes it 3, which is itemList[3].
        if(tdMorePosition in (if(1>0) 1 else 0)..position) {
            position -= if(1>0) 1 else 0
        }
        if(orderProductItemPosition in (if(1>0) 1 else 0)..position)
            position -= if(1>0) 1 else 0

        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type not matched here gets a product row.
        return when(viewType){
            TYPE_HEADER -> HeaderViewHolder(parent.bind(R.layout.item_search_result_recommend_header))
            TYPE_FOOTER -> FooterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.common_footer, parent, false))
            TYPE_TD_MORE -> MoreViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_result_recommend_more_layout, parent, false))
            TYPE_ORDER_ITEM -> {
                // The holder captures the listener values current at creation. A later
                // setItemClickListener call does not reach an order holder that already exists.
                val binding = parent.bind(R.layout.search_result_order_product) as SearchResultOrderProductBinding
                OrderProductViewHolder(binding,
                    itemClickListener,
                    addCartOrderClickListener,
                    gaListener
                )            }
            else -> {
                val binding = parent.bind(R.layout.item_view_base_type) as ItemViewBaseTypeBinding
                ResultViewHolder(binding)
            }
        }
    }

    override fun setGaScrollListener(gaListener: GA4.GaScrollChangeListener) {
        // Must be called before the first purchased-products row is created; see gaListener.
        this.gaListener = gaListener
    }

    override fun isTagView(isVisibile: Boolean) {
        // A full refresh, since only the header reads this flag.
        this.isTagViewVisible = isVisibile
        notifyDataSetChanged()
    }

    override fun setOrderProductItem(itemList: JsonArray, position: Int) {
        // No notify here; the row appears at the next refresh, such as one from addResultItems.
        orderProductItems = itemList
        orderProductItemPosition = position
    }

    override fun setItemClickListener(itemClickListener: (JsonObject) -> Unit) {
        this.itemClickListener = itemClickListener
    }

    override fun setTagViewItemClickListener(tagViewItemClickListener: (String, Int, String) -> Unit) {
        this.tagViewItemClickListener = tagViewItemClickListener
    }

    override fun setTdMoreItem(position: Int) {
        // Also no notify; getItemCount picks up the new row at the next refresh.
        this.tdMorePosition = position
    }

    override fun setRelationClickListener(relationClickListener: (String, JsonObject) -> Unit) {
        this.relationClickListener = relationClickListener
    }

    override fun setReplaceClickListener(replaceClickListener: (String, JsonObject) -> Unit) {
        this.replaceClickListener = replaceClickListener
    }

    override fun setEventClickListener(eventBtnClickListener: (String, JsonObject, String, String) -> Unit) {
        this.eventBtnClickListener = eventBtnClickListener
    }

    override fun setSearchTagClickListener(searchTagClickListener: (String) -> Unit) {
        this.searchTagClickListener = searchTagClickListener
    }

    override fun setAddCartClickListener(addCartClickListener: (JsonObject) -> Unit) {
        this.addCartClickListener = addCartClickListener
    }

    override fun setAddCartOrderClickListener(addCartClickListener: (JsonObject) -> Unit) {
        addCartOrderClickListener = addCartClickListener
    }

    override fun setItemSelectedListener(itemSelectedListener: (Int) -> Unit) {
        this.itemSelectedListener = itemSelectedListener
    }

    override fun setSortClickListener(sortClickListener: () -> Unit) {
        this.sortClickListener = sortClickListener
    }

    override fun setListTypeClickListener(listTypeClickListener: () -> Unit) {
        this.listTypeClickListener = listTypeClickListener
    }

    override fun setFilterRefreshClickListener(filterRefreshClickListener: () -> Unit) {
        this.filterRefreshClickListener = filterRefreshClickListener
    }

    override fun setTdMoreListener(tdMoreListener: () -> Unit) {
        this.tdMoreListener = tdMoreListener
    }

    override fun showCartCount(item: JsonObject, position: Int, listPosition: Int, dataPosition: Int) {
        // dataPosition indexes itemList and listPosition is the adapter row. They differ by the
        // header and any extra rows above, and only that one adapter row is redrawn.
        itemList.set(dataPosition, item)
        notifyItemChanged(listPosition)
    }

    override fun showOrderCartCount(item: JsonObject, position: Int) {
        // Forwarded to the strip's own adapter, which owns those rows.
        orderProductAdapter.showOrderCartCount(item, position)
    }

    override fun getSearchItemCnt(str: String, point: String) {
        strSearchCnt = str
        strPoint = point
    }

    override fun resultItemListPaging(itemList: MutableList<JsonObject>) {
        // Appends a page. tdMorePosition and orderProductItemPosition stay as they are, so the
        // extra rows keep their adapter positions.
        this.itemList.addAll(itemList)
        notifyDataSetChanged()
    }

    override fun setItemListType(type: String) {
        typeItemList = type
    }

    override fun sortChange(sortType: String) {
        this.sortType = sortType
        notifyDataSetChanged()
    }

    fun removeAdTooltip() {
        // Returns early when there is nothing to hide.
        if(adTooltipMap.isEmpty()) return
        adTooltipMap.forEach {
            it.value.gone()
        }
        adTooltipMap.clear()
    }

    fun removeTooltip() {
        if(tooltipMap.isEmpty()) return
        tooltipMap.forEach {
            it.value.gone()
        }
        tooltipMap.clear()
    }

    fun removeTooltipCall() {
        removeTooltip()
        removeAdTooltip()
    }

    inner class HeaderViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bindViewHolder() {

            val viewBinding = (binding as ItemSearchResultRecommendHeaderBinding)

            viewBinding.run {

                // The cast requires the host activity to be SearchResultActivity; any other host
                // throws ClassCastException here.
                isMainHyper = (itemView.getActivity() as SearchResultActivity).isMainHyper()

                /**
                 * 검색결과 상품 개수 표시
                 */
                tvSearchItemCnt.setText(strSearchCnt.simple.all(strPoint).bold())

                // The no-result text shows only while the product list is empty.
                tvSearchNoFilterItem visible if (itemList.isNotEmpty()) false else true

                rcFilterResearch.also {

                    it.adapter = filterResearchTagviewAdapter.apply {
                        // 마지막 20개 필터 태그만 표시
                        addItemList(filterTagPosition.takeLast(20).toMutableList())
                        // Tag taps are routed through a listener object that wraps this adapter.
                        itemClickListener = SearchListRecommendAdapterTagViewItemListener(this@SearchListRecommendAdapter)
                    }

                    it.scrollToPosition(it.adapter?.itemCount!! - if ("".isEmpty()) 1 else 0)

                }

                // The listener fields are read at click time, so setters called after binding
                // still take effect.
                ibRefreshFilter.setOnClickListener {

                    filterRefreshClickListener.invoke()
                }

                clFilterResearch visible isTagViewVisible

                spItemSort2.also { spinner ->

                    val searchItemSortAdapter = StringSpinnerAdapter()
                    spinner.adapter = searchItemSortAdapter
                    spinner.dropDownVerticalOffset = 41.dp2px
                    log(SearchResultActivity.SORT_NUM, "필터데이타 소트넘 : ")
                    spinner.setSelection(SearchResultActivity.SORT_NUM, "".isNotEmpty())

                    // The choice is also handed to itemSelectedListener. tvItemSort2 shows the new
                    // sortType only once the header is bound again.
                    spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            // Stores sortType and hands the choice to the screen.
                            sortType = searchItemSortAdapter.getItem(position).toString()
                            itemSelectedListener(position)
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    })

                }

                tvItemSort2.also {
                    it.text = sortType
                    it.setOnClickListener { sortClickListener.invoke() }
                }

                ibItemSort2.also {
                    it.setImageResource(R.drawable.selector_image_spinner_1)
                    it.setOnClickListener { listTypeClickListener.invoke() }
                }

                researchListTitle.also { textView ->

                    if (itemList.size > 0 && isMainHyper) {
                        textView visible true
                    } else {
                        // No title when there are no products or isMainHyper is false; return@also
                        // skips the title choice below.
                        textView visible false
                        return@also
                    }

                    // 상품 목록 구성과 필터 상태에 따른 목록 제목
                    when {
                        // The lists are checked before the flags. Any TD item gives "매직배송" and DS
                        // items alone give "판매자택배". The filter flags decide only when both lists
                        // are empty: no items with only HYPER_DRCT set gives "매직배송".
                        mainTdItemList.isNotEmpty() && mainDsItemList.isNotEmpty() -> textView.text = "매직배송"
                        mainTdItemList.isNotEmpty() && mainDsItemList.isEmpty() -> textView.text = "매직배송"
                        mainTdItemList.isEmpty() && mainDsItemList.isNotEmpty() -> textView.text = "판매자택배"
                        isTdFilter && !isDsFilter -> textView.text = "매직배송"
                        !isTdFilter && isDsFilter -> textView.text = "판매자택배"
                        else -> textView.text = "전체상품"
                    }
                }
            }
        }
    }

    inner class ResultViewHolder(private val binding: ItemViewBaseTypeBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        private fun isAutoFlagShow(
            itemData: JsonObject,
            viewBinding: ItemViewBaseTypeBinding,
            it: Boolean,
            str: String = "매직배송",
        ) {

            // Records the flag on the product JSON itself, so it travels with the item to the
            // click callbacks.
            itemData.addProperty("showAutoFlag", it)

            viewBinding.tvDirect.isVisible = it

            // Text is set only when the label is shown; a hidden label keeps its old text.
            if (it) viewBinding.tvDirect.text = str

        }

        /** Shows the result [pos]: name, price, delivery flag, cart count and event button; taps go to the screen. */
        fun bindViewHolder(pos: Int) {
            // Writes its own itemList index into the shared item, replacing any earlier value.
            val item = itemList[pos].apply { addProperty("position", pos) }
            binding.item = item
            binding.ivImg.load("${C.init.image}/it/${item.pathString("itemNo")}s0320")
            binding.tvTitle.text = item.pathString("itemNm")
            // A dcPrice above 0 wins; otherwise salePrice is used. With dcPrice 0 and salePrice
            // 5000, 5000 is formatted.
            binding.tvPrice.text = item.pathString(if ((item.path("dcPrice")?.asLong ?: 0) > 0) "dcPrice" else "salePrice").getCount()
            // Every storeType except "DS" shows the flag with the default text.
            isAutoFlagShow(item, binding, item.pathString("storeType") != "DS")
            val cartCnt = item.path("cartCount")?.asInt ?: 0
            binding.tvCartCnt.visible(cartCnt > 0)
            // Counts of 99 or more display as "99+"; a count of 0 hides the badge.
            binding.tvCartCnt.text = if (cartCnt >= 99) "99+" else "$cartCnt"
            binding.llEventShow.visible(item.has("eventInfo"))
            // Passes the button's current text and empty color strings.
            binding.llEventShow.setOnClickListener { eventBtnClickListener(binding.tvEventShow.text.toString(), item, "", "") }
            binding.clItem.setOnClickListener { itemClickListener(item) }
            binding.clCart.visible(true)
            binding.clCart.setOnClickListener { addCartClickListener(item) }
        }
    }

    inner class OrderProductViewHolder(private val binding: SearchResultOrderProductBinding,
                                       private val itemClickListener: (JsonObject) -> Unit = {},
                                       private val addCartOrderClickListener: (JsonObject) -> Unit = {},
                                       gaListener: GA4.GaScrollChangeListener
    ) : RecyclerView.ViewHolder(binding.root) {

        // Exposed so gaOrderItemScrollVisible can read the strip's visible range.
        val listView: RecyclerView
            get() = binding.rvList

        fun init() {

            with(binding.rvList) {

                HomeplusUtils.recyclerViewAnimationClear(binding.rvList)
                binding.root.setBackgroundColor("#ffffff".asColor)
                // The guard stops a second decoration on rebind; each extra decoration would add
                // the spacing again.
                if (itemDecorationCount <= 0) {
                    addItemDecoration(
                        HomeplusUtils.HorizontalSpaceItemDecoration(
                            9.dp2px,
                            0.dp2px
                        )
                    )
                }
                // A single item gets a vertical list; two or more scroll horizontally.
                layoutManager = if (orderProductItems.size() == 1) {

                    LinearLayoutManager(context)

                } else {

                    LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        "".isNotEmpty()
                    )
                }

                // The shared orderProductAdapter gets the current orderProductItems and callbacks
                // on every bind.
                adapter = orderProductAdapter.apply {
                    addItemList(this@SearchListRecommendAdapter.orderProductItems)
                    setItemClickListener(this@OrderProductViewHolder.itemClickListener)
                    setReplaceClickListener(this@SearchListRecommendAdapter.replaceClickListener)
                    setAddCartOrderClickListener(this@OrderProductViewHolder.addCartOrderClickListener)
                }
            }
        }
    }
    inner class MoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Bound once per holder and reused on each init call.
         */
        val binding = bind(itemView) as ItemSearchResultRecommendMoreLayoutBinding

        fun init(){
            // Reset before the checks, so a reused row drops whatever it showed at its last bind.
            binding.searchMoreBtn visible ("".isNotEmpty())
            binding.searchDsLine visible ("".isNotEmpty())
            binding.searchDsTitleTxt visible ("".isNotEmpty())

            // The button and its click listener are touched only when TD items exist and
            // tdMorePosition is at least 41.
            if(mainTdItemList.isNotEmpty() && tdMorePosition >= 41){
                binding.searchMoreBtn visible "".isEmpty()
                binding.searchMoreBtn.setOnClickListener {
                    tdMoreListener.invoke()
                }
            }
            // The divider is touched only when both lists have items; the DS title is touched
            // whenever DS items exist.
            if(mainTdItemList.isNotEmpty() && mainDsItemList.isNotEmpty()) binding.searchDsLine visible "".isEmpty()
            if(mainDsItemList.isNotEmpty()) binding.searchDsTitleTxt visible "".isEmpty()
        }
    }
}
