package com.prinotix.homeplus.activity.search.result.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinotix.homeplus.R
import com.prinotix.homeplus.databinding.ItemViewMultipleTypeBinding
import com.prinotix.homeplus.databinding.SearchResultOrderProductBinding
import com.prinotix.homeplus.ga.GA4
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.gone

class ThumbNailRecommendAdapter : SearchResultAdapter() {
    private var isTagViewVisible = false
    private var sortType = ""
    var isMainHyper = false        //하이퍼점 여부
    private var itemClickListener: (item: JsonObject) -> Unit = {}
    private var tagViewItemClickListener: (type: String, position: Int, tagStr: String) -> Unit = { _, _, _ -> }
    private var relationClickListener: (type: String, item: JsonObject) -> Unit = { _, _ -> }
    private var replaceClickListener: (type: String, item: JsonObject) -> Unit = { _, _ -> }
    private var eventBtnClickListener: (type: String, item: JsonObject, sCode:String, sAdditionalInfo:String) -> Unit = { _, _, _, _ -> }
    private var searchTagClickListener: (id: String) -> Unit = {}
    private var addCartClickListener: (item: JsonObject) -> Unit = {}
    private var addCartOrderClickListener: (item: JsonObject) -> Unit = {}
    private var itemSelectedListener: (position: Int) -> Unit = {}
    private var sortClickListener: () -> Unit = {}
    private var listTypeClickListener: () -> Unit = {}
    private var filterRefreshClickListener: () -> Unit = {}
    private var tdMoreListener: () -> Unit = {}
    private val TYPE_ITEM: Int
    private val TYPE_FOOTER: Int
    private var TYPE_HEADER: Int
    private val TYPE_ORDER_ITEM: Int
    private val TYPE_TD_MORE: Int
    private var orderProductItems = JsonArray()
    private var orderProductItemPosition: Int = 0
    private var tdMorePosition: Int = 0
    private lateinit var typeItemList: String
    private var orderProductAdapter: OrderProductAdapter
    private lateinit var strSearchCnt: String
    private lateinit var strPoint: String
    private var itemList: MutableList<JsonObject>
    private lateinit var gaListener: GA4.GaScrollChangeListener

    // Maps an adapter position to its index in itemList, skipping the inserted "more" and order product rows
    fun getItemListPosition(pos: Int): Int {
        var position = pos
        // The "more" row is checked before the order product row, so a position past both loses
        // one index for each. With tdMorePosition 3 and orderProductItemPosition 5, adapter
        // position 7 maps to itemList index 5. A value of 0 means the row is absent.
        if (tdMorePosition in 1..position) {
            position--
        }

        if (orderProductItemPosition in 1..position) {
            position--
        }
        return position
    }

    override fun getItemViewType(position: Int): Int {
        // The order product row only replaces a position while both order products and result
        // items exist; otherwise that position falls through to the header, item or footer rules
        // below.
        return if (orderProductItems.size() > 0 && itemList.size > 0 && position == orderProductItemPosition) {
            TYPE_ORDER_ITEM
        }else if (tdMorePosition > 0 && position == tdMorePosition) {
            TYPE_TD_MORE
        }
        else {
            when (position) {
                0 -> {
                    TYPE_HEADER
                }
                // The footer is expected right after the last item, at itemList.size + 1. The
                // inserted rows are not counted here or in getItemCount, so each one pushes the
                // final item to where the footer would be.
                itemList.size + 1 -> {
                    TYPE_FOOTER
                }
                else -> {
                    TYPE_ITEM
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The header and footer are always counted, so even an empty result list gives two rows.
        val headerCount = 1
        val footerCount = 1
        return itemList.size + headerCount + footerCount
    }

    override fun getSearchItemCnt(str:String, point:String) {
        //검색 결과 건수
        this.strSearchCnt = str
        this.strPoint = point
    }

    var tooltipMap = mutableMapOf<Int, View>()

    var adTooltipMap = mutableMapOf<Int, View>()

    fun removeTooltip() {
        // Skips the loop and clear when no tooltip views have been recorded.
        if (tooltipMap.isEmpty())
            return

        for ((_, value) in tooltipMap) {
            // Views are only hidden, not detached; clearing the map drops the references so the
            // next call finds nothing left to hide.
            value.gone()
        }

        tooltipMap.clear()
    }

    fun removeAdTooltip() {
        if (adTooltipMap.isEmpty())
            return

        for ((_, value) in adTooltipMap) {
            value.gone()
        }

        adTooltipMap.clear()
    }

    /**
     * Hides both the regular and the ad tooltips in one call.
     */
    fun removeTooltipCall() {
        removeTooltip()
        removeAdTooltip()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val headerBind = parent.bind<ViewDataBinding>(R.layout.item_search_result_recommend_header)
                HeaderViewHolder(headerBind)
            }
            TYPE_FOOTER -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.common_footer, parent, false)
                FooterViewHolder(v)
            }
            TYPE_TD_MORE -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_search_result_recommend_more_layout, parent, false)
                MoreViewHolder(v)
            }

            TYPE_ORDER_ITEM -> {
                val binding = parent.bind<SearchResultOrderProductBinding>(R.layout.search_result_order_product)
                // gaListener is lateinit, so setGaScrollListener must have been called before the
                // first order product row is created, or this throws.
                OrderProductViewHolder(binding, itemClickListener, addCartOrderClickListener, gaListener)
            }
            else -> {
                ResultViewHolder(parent.bind<ItemViewMultipleTypeBinding>(R.layout.item_view_multiple_type))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Subtracts only the header; the inserted "more" and order product rows are not removed
        // here, unlike getItemListPosition.
        val pos = position - 1

        when (holder) {
            is HeaderViewHolder -> {
                holder.bindViewHolder()
            }
            is FooterViewHolder -> {
                holder.init()
            }
            is MoreViewHolder -> {
                holder.init()
            }

            is OrderProductViewHolder -> {
                holder.init()
            }
            else -> {
                (holder as ResultViewHolder).bindViewHolder(pos)
            }
        }
    }

    override fun resultItemListPaging(itemList: MutableList<JsonObject>) {
        // Appends a page of results to the existing list rather than replacing it, then redraws
        // every row.
        this.itemList.addAll(itemList)
        notifyDataSetChanged()
    }

    override fun setItemClickListener(itemClickListener: (item: JsonObject) -> Unit) {
        this.itemClickListener = itemClickListener
    }

    override fun setTagViewItemClickListener(tagViewItemClickListener: (type: String, position: Int, tagStr: String) -> Unit) {
        this.tagViewItemClickListener = tagViewItemClickListener
    }

    override fun setRelationClickListener(relationClickListener: (type: String, item: JsonObject) -> Unit) {
        this.relationClickListener = relationClickListener
    }

    override fun setReplaceClickListener(replaceClickListener: (type: String, item: JsonObject) -> Unit) {
        this.replaceClickListener = replaceClickListener
    }

    override fun setEventClickListener(eventBtnClickListener: (type: String, item: JsonObject, sCode:String, sAdditionalInfo:String) -> Unit) {
        this.eventBtnClickListener = eventBtnClickListener
    }

    override fun setSearchTagClickListener(searchTagClickListener: (id: String) -> Unit) {
        this.searchTagClickListener = searchTagClickListener
    }

    override fun setAddCartClickListener(addCartClickListener: (item: JsonObject) -> Unit) {
        this.addCartClickListener = addCartClickListener
    }

    override fun setAddCartOrderClickListener(addCartClickListener: (item: JsonObject) -> Unit) {
        addCartOrderClickListener = addCartClickListener
    }

    override fun setItemSelectedListener(itemSelectedListener: (position: Int) -> Unit) {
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

    override fun isTagView(isVisibile: Boolean) {
        isTagViewVisible = isVisibile
        notifyDataSetChanged()

    }

    override fun showCartCount(item: JsonObject, position: Int, listPosition: Int, dataPosition: Int) {
        // dataPosition indexes itemList, while listPosition is the adapter row to refresh; the two
        // differ by the header and by any inserted rows before it.
        itemList.set(dataPosition, item)

        notifyItemChanged(listPosition)

    }

    override fun showOrderCartCount(item: JsonObject, position: Int) {
        // Order product rows are held by orderProductAdapter, so the update is passed to it rather
        // than to itemList.
        orderProductAdapter.showOrderCartCount(item, position)
    }

    override fun sortChange(sortType: String) {
        this.sortType = sortType
        notifyDataSetChanged()

    }

    override fun setGaScrollListener(gaListener: GA4.GaScrollChangeListener) {
        this.gaListener = gaListener
    }

    override fun setItemListType(type: String) {
        typeItemList = type
    }

    override fun setOrderProductItem(itemList: JsonArray, position: Int) {
        // No redraw here; the new row position only takes effect at the next notify call.
        this.orderProductItems = itemList
        orderProductItemPosition = position
    }

    override fun setTdMoreItem(position: Int) {
        // Like setOrderProductItem, this does not notify; a value of 0 or less removes the "more"
        // row from getItemViewType.
        tdMorePosition = position
    }

    override fun setTdMoreListener(tdMoreListener: () -> Unit) {
        this.tdMoreListener = tdMoreListener
    }
}
