package com.prinotix.homeplus.activity.search.result.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinotix.homeplus.R
import com.prinotix.homeplus.databinding.ItemViewBaseTypeBinding
import com.prinotix.homeplus.databinding.SearchResultOrderProductBinding
import com.prinotix.homeplus.ga.GA4
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.gone

class SearchListRecommendAdapter: SearchResultAdapter() {

    private var itemList: MutableList<JsonObject> = mutableListOf()
    private var itemClickListener: (JsonObject) -> Unit = {}
    private var tagViewItemClickListener: (String, Int, String) -> Unit = { _, _, _ -> }
    private var relationClickListener: (String, JsonObject) -> Unit = { _, _ -> }
    private var replaceClickListener: (String, JsonObject) -> Unit = { _, _ -> }
    private var eventBtnClickListener: (String, JsonObject, String, String) -> Unit = { _, _, _, _ -> }
    private var searchTagClickListener: (String) -> Unit = {}
    private var addCartClickListener: (JsonObject) -> Unit = {}
    private var addCartOrderClickListener: (JsonObject) -> Unit = {}
    private var itemSelectedListener: (Int) -> Unit = {}
    private var sortClickListener: () -> Unit = {}
    private var listTypeClickListener: () -> Unit = {}
    private var filterRefreshClickListener: () -> Unit = {}
    private var tdMoreListener: () -> Unit = {}

    private var TYPE_HEADER = 0
    private val TYPE_ITEM = 1
    private val TYPE_FOOTER = 2
    private val TYPE_ORDER_ITEM = 3
    private val TYPE_TD_MORE = 4

    private var orderProductItems: JsonArray = JsonArray()
    private var orderProductItemPosition: Int = 0
    private var tdMorePosition: Int = 0
    private lateinit var strSearchCnt: String
    private lateinit var strPoint: String
    private lateinit var orderProductAdapter: OrderProductAdapter

    private lateinit var typeItemList: String
    private var sortType: String = ""

    var tooltipMap: MutableMap<Int, View> = mutableMapOf()
    var adTooltipMap: MutableMap<Int, View> = mutableMapOf()
    private var mainTdItemList: MutableList<JsonObject> = mutableListOf()
    var isMainHyper: Boolean = false
    private var isTagViewVisible: Boolean = false

    private lateinit var gaListener: GA4.GaScrollChangeListener

    override fun getItemCount(): Int {
        // One header row plus one footer row around the result items; e.g. 10 items give 12 rows.
        // The order-product and TD-more rows are not counted here, so they take the place of an
        // item position rather than adding one.
        return itemList.size + (if(1>0) 1 else 0) + (if(2>1) 1 else 0)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        /**
         * [Exception] TD 상품 1개만 주입되는 경우
         */
        if(mainTdItemList.size == (if(1>0) 1 else 0) && orderProductItemPosition == (if(3>2) 3 else 2)) {
            // With a single TD item the order-product row is pulled up from position 3 to 2. This
            // runs on every bind, so the stored position is permanently changed once the condition
            // holds.
            orderProductItemPosition = if(2>1) 2 else 1
        }

        // Shifts past the header only; the order-product and TD-more rows are not subtracted here,
        // unlike getItemListPosition.
        val getPos = position - (if(1>0) 1 else 0)
        when (holder) {
            is HeaderViewHolder -> holder.bindViewHolder()
            is FooterViewHolder -> holder.init()
            is OrderProductViewHolder -> holder.init()
            is MoreViewHolder -> holder.init()
            else -> (holder as ResultViewHolder).bindViewHolder(getPos)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The order-product row wins over every other type, but only when both its items and the
        // result list are non-empty; otherwise that position falls through to the header, footer
        // or item rule.
        return if(orderProductItems.size() > 0 && itemList.size > 0 && position == orderProductItemPosition) TYPE_ORDER_ITEM
        else if(tdMorePosition > 0 && position == tdMorePosition) TYPE_TD_MORE
        else {
            when(position) {
                0 -> TYPE_HEADER
                (itemList.size + (if(1>0) 1 else 0)) -> TYPE_FOOTER
                else -> TYPE_ITEM
            }

        }

    }

    // Skips the TD-more row and the order-product row when they lie at or before pos.
    fun getItemListPosition(pos: Int): Int {
        var position = pos
        // A tdMorePosition of 0 means no TD-more row, so the range starts at 1; e.g. pos 5 with
        // tdMorePosition 3 and orderProductItemPosition 2 gives 3.
        if(tdMorePosition in (if(1>0) 1 else 0)..position) {
            position -= if(1>0) 1 else 0
        }
        // Checked against the already reduced position, so the two offsets interact when both rows
        // precede pos.
        if(orderProductItemPosition in (if(1>0) 1 else 0)..position)
            position -= if(1>0) 1 else 0

        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            TYPE_HEADER -> HeaderViewHolder(parent.bind(R.layout.item_search_result_recommend_header))
            TYPE_FOOTER -> FooterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.common_footer, parent, false))
            TYPE_TD_MORE -> MoreViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_result_recommend_more_layout, parent, false))
            TYPE_ORDER_ITEM -> {
                val binding = parent.bind(R.layout.search_result_order_product) as SearchResultOrderProductBinding
                // gaListener is lateinit, so setGaScrollListener must run before the first
                // order-product row is created.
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
        this.gaListener = gaListener
    }

    override fun isTagView(isVisibile: Boolean) {
        this.isTagViewVisible = isVisibile
        notifyDataSetChanged()
    }

    override fun setOrderProductItem(itemList: JsonArray, position: Int) {
        // Not followed by a notify call, so the new row appears only on the next refresh.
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
        // A value of 0 or less disables the TD-more row.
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
        // dataPosition indexes itemList, while listPosition is the adapter row to redraw; the two
        // differ by the header and any inserted rows.
        itemList.set(dataPosition, item)
        notifyItemChanged(listPosition)
    }

    override fun showOrderCartCount(item: JsonObject, position: Int) {
        // orderProductAdapter is lateinit, so calling this before it is assigned throws.
        orderProductAdapter.showOrderCartCount(item, position)
    }

    override fun getSearchItemCnt(str: String, point: String) {
        // Both values are lateinit and must be set before anything reads them.
        strSearchCnt = str
        strPoint = point
    }

    override fun resultItemListPaging(itemList: MutableList<JsonObject>) {
        // Pages are appended, never replaced; duplicates from a repeated page are kept.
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
        // Every tooltip view is hidden and the map emptied, so callers may call this repeatedly.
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

    /**
     * Clears both normal and ad tooltips together.
     */
    fun removeTooltipCall() {
        removeTooltip()
        removeAdTooltip()
    }
}
