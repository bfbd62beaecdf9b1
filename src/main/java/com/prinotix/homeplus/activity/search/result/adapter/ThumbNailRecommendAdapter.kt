/*
 * Drives a search-result RecyclerView whose rows are a header, the result items, an optional
 * "more" row, an optional strip of purchased products and a footer, all built from Gson
 * JsonObjects. The screen pushes data in through the override methods (addRecommendResultItems,
 * addResultItems, resultItemListPaging, setOrderProductItem, setTdMoreItem) and callbacks through
 * the set...Listener methods. The view holders read the adapter's shared fields each time they are
 * bound and call those callbacks on taps. getItemViewType, getItemCount and getItemListPosition
 * must agree on where the inserted rows sit, because onBindViewHolder and gaVisibleItems turn
 * adapter positions into itemList indices through getItemListPosition. setGaScrollListener has to
 * run before the purchased strip's holder is created, because that holder reads the lateinit
 * gaListener.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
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
import com.prinotix.homeplus.databinding.ItemViewMultipleTypeBinding
import com.prinotix.homeplus.databinding.SearchResultOrderProductBinding
import com.prinotix.homeplus.ga.GA4
import com.prinotix.homeplus.utils.HomeplusUtils
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.dp2px
import com.prinotix.homeplus.utils.getActivity
import com.prinotix.homeplus.utils.load
import com.prinotix.homeplus.utils.getAsColor
import com.prinotix.homeplus.utils.getSimple
import com.prinotix.homeplus.utils.gone
import com.prinotix.homeplus.utils.log
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.pathString
import com.prinotix.homeplus.utils.getCount
import com.prinotix.homeplus.utils.visible

// Search result adapter for the thumbnail/recommend layout: holds the shared listener and state fields
// and the view holders (header, more, order product and result) that bind data to the rows.
class ThumbNailRecommendAdapter : SearchResultAdapter() {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder, so the five
     * values must stay distinct.
     */
    var TYPE_HEADER: Int = 0
    val TYPE_ITEM = 1
    val TYPE_FOOTER = 2
    val TYPE_ORDER_ITEM = 3
    val TYPE_TD_MORE = 4

    /**
     * Products for the nested purchased strip; while this array is empty, neither getItemViewType
     * nor getItemCount produces a strip row.
     */
    var orderProductItems = JsonArray()

    /**
     * Adapter position of the purchased strip; getItemCount counts the row only when this is above
     * 0, so -1 means no strip.
     */
    var orderProductItemPosition: Int = -1

    /**
     * Adapter position of the "more" row; only values above 0 add a row, and MoreViewHolder shows
     * its button only when this is 41 or more.
     */
    var tdMorePosition: Int = -1

    /**
     * Result count text and the part of it drawn bold, both set by getSearchItemCnt and read when
     * the header is bound.
     */
    var strSearchCnt = ""
    var strPoint = ""

    /**
     * Both adapters are reused across binds; orderProductAdapter also takes cart-count updates
     * through showOrderCartCount.
     */
    var filterResearchTagviewAdapter: SearchItemFilterAdapter = SearchItemFilterAdapter()
    var orderProductAdapter: OrderProductAdapter = OrderProductAdapter()

    /**
     * Set by setItemListType and only stored in this class.
     */
    var typeItemList = "THUMB_NAIL"

    /**
     * Non-delivery filter chips shown in the header, rebuilt by removeDeliveryFilter; the header
     * shows at most the last 20.
     */
    var filterTagPosition: MutableList<FilterSelectData> = mutableListOf()

    /**
     * Label shown in the header's sort text; replaced by sortChange and by a spinner selection.
     */
    var sortType: String = "추천순"

    /**
     * Every callback field starts as a no-op lambda, so a tap before the screen sets a listener
     * does nothing.
     */
    private var itemClickListener: (JsonObject) -> Unit = {}

    /**
     * The setter is renamed on the JVM so it does not clash with the setTagViewItemClickListener
     * override, which has the same parameter type.
     */
    @set:JvmName("assignTagViewItemClickListener")
    var tagViewItemClickListener: (String, Int, String) -> Unit = { _, _, _ -> }
    private var relationClickListener: (String, JsonObject) -> Unit = { _, _ -> }

    private var replaceClickListener: (String, JsonObject) -> Unit = { _, _ -> }

    private var eventBtnClickListener: (String, JsonObject, String, String) -> Unit = { _, _, _, _ -> }
    private var searchTagClickListener: (String) -> Unit = {}

    private var addCartClickListener: (JsonObject) -> Unit = {}
    private var addCartOrderClickListener: (JsonObject) -> Unit = {}

    /**
     * Renamed on the JVM for the same reason, to avoid a clash with the setItemSelectedListener
     * override.
     */
    @set:JvmName("assignItemSelectedListener")
    var itemSelectedListener: (Int) -> Unit = {}

    private var sortClickListener: () -> Unit = {}

    private var listTypeClickListener: () -> Unit = {}

    private var filterRefreshClickListener: () -> Unit = {}

    private var tdMoreListener: () -> Unit = {}


    /**
     * Result rows in display order; adapter positions map into it through getItemListPosition. It
     * is replaced by addResultItems and addRecommendResultItems, and extended by
     * resultItemListPaging.
     */
    var itemList: MutableList<JsonObject> = mutableListOf()

    /**
     * The two groups of recommend results; only their sizes are read, by the header title and the
     * "more" row.
     */
    var mainTdItemList: MutableList<JsonObject> = mutableListOf()
    var mainDsItemList: MutableList<JsonObject> = mutableListOf()

    /**
     * Shows or hides the header's filter chip bar; set through isTagView.
     */
    var isTagViewVisible = false


    /**
     * Tooltip views keyed by an int; removeTooltip hides each one and empties the map.
     */
    var tooltipMap = mutableMapOf<Int, View>()

    var adTooltipMap = mutableMapOf<Int, View>()

    /**
     * Copied from SearchResultActivity each time the header is bound; the header title row is
     * shown only while this is true and there are results.
     */
    var isMainHyper = true

    private lateinit var gaListener: GA4.GaScrollChangeListener

    /**
     * Set by removeDeliveryFilter; the header title uses them only when both result groups are
     * empty.
     */
    var isDsFilter = false
    var isTdFilter = false

    // Delivery filters (HYPER_DRCT, DLV) become flags; the other filters are kept as tags
    private fun removeDeliveryFilter(itemList: List<FilterSelectData>){
        // The tags and both flags are reset first, so a repeated call starts from scratch instead
        // of adding duplicate tags.
        filterTagPosition.clear()
        isTdFilter = false
        isDsFilter = false
        val filterData = mutableListOf<FilterSelectData>()
        // For example, codes [HYPER_DRCT, X, DLV] set both flags and leave only X as a chip.
        itemList.forEach {
            if (it.code == "HYPER_DRCT") {
                isTdFilter = true
            } else if (it.code == "DLV") {
                isDsFilter = true
            } else {
                filterData.add(it)
            }
        }
        filterTagPosition.addAll(filterData)
        // Rebinds every row, so the header redraws its chips and title with the new flags.
        notifyDataSetChanged()
    }

    override fun addFilterResearchItems(itemList: List<FilterSelectData>) {
        removeDeliveryFilter(itemList)

    }

    /**
     * The old lists are emptied and then replaced with new instances holding copies of the
     * arguments, so the caller's lists are never kept. morePosition places the "more" row before
     * the single refresh.
     */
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
        mainTdItemList = mutableListOf()
        mainDsItemList = mutableListOf()
        itemList = mutableListOf()
        mainTdItemList.addAll(tdItemList)
        mainDsItemList.addAll(dsItemList)
        itemList.addAll(totalItemList)
        tdMorePosition = morePosition
        notifyDataSetChanged()
    }

    /**
     * itemList becomes a new list, so later paging appends to this copy; tdMorePosition and the
     * purchased strip are left as they were.
     */
    override fun addResultItems(itemList: List<JsonObject>) {
        this.itemList = mutableListOf()
        this.itemList.addAll(itemList)
        notifyDataSetChanged()
    }

    /**
     * Logs a view_item_list event for the purchased products visible in the nested list, each
     * product at most once per stored map. findViewByPosition returns null while the strip row is
     * not laid out, and then nothing is logged.
     */
    override fun gaOrderItemScrollVisible(activity: BaseActivity<*>, recyclerView: RecyclerView) {

        val lm = recyclerView.layoutManager as LinearLayoutManager
        val position = orderProductItemPosition

        val view = lm.findViewByPosition(position)

        val areVisibleItems = mutableListOf<Bundle>()
        // The entry under key 30 of activity.gaViewItemMap is shared with gaVisibleItems, and the
        // "order_" prefix keeps these keys apart from the plain indices used there. An empty map
        // is stored back so the entries added below stay in activity.gaViewItemMap.
        val viewItemMap =
            activity.gaViewItemMap.getOrElse(30) { hashMapOf() }
        if(viewItemMap.isNullOrEmpty()){
            activity.gaViewItemMap[30] = viewItemMap
        }

        val rect = Rect()
        recyclerView.getHitRect(rect)


        // getLocalVisibleRect overwrites rect with the strip's own visible area and returns true
        // when any part of the strip is on screen.
        if (view?.getLocalVisibleRect(rect) == true) {
            val hv =
                recyclerView.getChildViewHolder(view)
            if (hv is OrderProductViewHolder) {
                // Visibility is read from the nested RecyclerView's own layout manager, because
                // the strip's products are its rows and not rows of the outer list.
                val itemList = hv.getListView().layoutManager as LinearLayoutManager

                val firstVisiblePosition = itemList.findFirstVisibleItemPosition()
                val lastVisiblePosition = itemList.findLastVisibleItemPosition()

                val frontScreen =
                    "${activity.gaScreenTitle}>나의 구매상품"

                for (index: Int in firstVisiblePosition..lastVisiblePosition) {
                    val key = "order_$index"
                    // Indices past the end of orderProductItems are skipped, because the nested
                    // list can show more rows than the JSON holds, and -1 (not laid out yet).
                    if (index >= 0 && orderProductItems.size() > index) {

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
                            // getItemBundle must return a bundle here; a null makes the !! throw.
                            viewItemMap[key] = itemBundle!!
                            areVisibleItems.add(itemBundle)
                        }
                    }
                }


            }
            // Sends an event only when some product was logged for the first time, so scrolling
            // back over products already seen sends nothing.
            if (!areVisibleItems.isNullOrEmpty()) {
                activity.gaLogItemsEvent(
                    "view_item_list",
                    areVisibleItems.toTypedArray(),
                    "나의 구매상품"
                )
            }
        }
    }

    /**
     * Walks the visible adapter positions, turns each result row into its itemList index and logs
     * each index at most once through the map shared with gaOrderItemScrollVisible. For example,
     * with the "more" row at 3, adapter position 5 becomes getItemListPosition(4), which is 3.
     */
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

        for (index: Int in firstVisiblePosition..lastVisiblePosition) {
            // Nothing is looked up while there are no results.
            if (itemList.size > 0) {
                val type = getItemViewType(index)
                when (type) {
                    TYPE_ITEM -> {
                        // the header, the "more" row and the purchased strip shift adapter
                        // positions against itemList
                        val real = getItemListPosition(index - 1)
                        val key = "$real"

                        // Guards the lookup against an index past the end of itemList.
                        if (itemList.size > 0 && itemList.size > real) {

                            if (!viewItemMap.containsKey(key)) {
                                val item = itemList[real].asJsonObject
                                position = real
                                val itemBundle = activity.getItemBundle(position, item, frontScreen)
                                viewItemMap[key] = itemBundle!!
                                areVisibleItems.add(itemBundle)
                            }
                        }
                    }
                    TYPE_ORDER_ITEM -> {
                        // A visible purchased strip hands its products to
                        // gaOrderItemScrollVisible, which logs its own event with its own list
                        // name.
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



    // Maps an adapter position to its index in itemList, skipping the inserted "more" and order product rows
    fun getItemListPosition(pos: Int): Int {
        var position = pos
        // An inserted row at or before pos shifts the index down by one: with the "more" row at 3
        // and the strip at 6, pos 7 becomes 6 and then 5. Values of 0 or -1 never shift anything,
        // since both ranges start at 1.
        if (tdMorePosition in 1..position) {
            position--
        }

        if (orderProductItemPosition in 1..position) {
            position--
        }
        return position
    }

    /**
     * The purchased strip is checked first, then the "more" row, and only after them the header
     * and footer. The strip is chosen only when there are both products and results, and the
     * "more" row only for a position above 0.
     */
    override fun getItemViewType(position: Int): Int {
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
                // The footer is the last row, after the items and the inserted rows.
                itemCount - 1 -> {
                    TYPE_FOOTER
                }
                else -> {
                    TYPE_ITEM
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The header, footer and inserted rows are counted, so an empty result list gives two rows.
        val headerCount = 1
        val footerCount = 1
        // For example, 10 results, a "more" row at 5 and a strip at 2 with products give 10 + 1 +
        // 1 + 1 + 1 = 14 rows.
        return itemList.size + headerCount + footerCount + (if (tdMorePosition > 0) 1 else 0) +
            (if (orderProductItems.size() > 0 && itemList.size > 0 && orderProductItemPosition > 0) 1 else 0)
    }

    /**
     * Only stores the values; the header shows them the next time it is bound.
     */
    override fun getSearchItemCnt(str:String, point:String) {
        //검색 결과 건수
        this.strSearchCnt = str
        this.strPoint = point
    }

    /**
     * Returns early on an empty map; otherwise each view is hidden and the map is emptied.
     */
    fun removeTooltip() {
        if (tooltipMap.isEmpty())
            return

        for ((_, value) in tooltipMap) {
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
     * Hides and forgets both kinds of tooltip.
     */
    fun removeTooltipCall() {
        removeTooltip()
        removeAdTooltip()
    }

    /**
     * Any view type not matched below, in practice TYPE_ITEM, becomes a ResultViewHolder.
     */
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
                // The holder keeps the listeners current at creation, so a listener set later does
                // not reach a strip holder that already exists.
                OrderProductViewHolder(binding, itemClickListener, addCartOrderClickListener, gaListener)
            }
            else -> {
                ResultViewHolder(parent.bind<ItemViewMultipleTypeBinding>(R.layout.item_view_multiple_type))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips the header and the inserted "more" and order product rows.
        val pos = getItemListPosition(position - 1)

        // pos is only used by result rows; for the other holders it is computed and ignored.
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

    /**
     * Appends a page of results and rebinds every row, the header included.
     */
    override fun resultItemListPaging(itemList: MutableList<JsonObject>) {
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

    /**
     * Stored apart from addCartClickListener; only the purchased strip receives it.
     */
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

    /**
     * Rebinds every row so the header picks up the new visibility.
     */
    override fun isTagView(isVisibile: Boolean) {
        isTagViewVisible = isVisibile
        notifyDataSetChanged()

    }

    /**
     * dataPosition indexes itemList and listPosition is the adapter row; they differ by the header
     * and the inserted rows. For example, index 3 with the "more" row at 3 is adapter row 5.
     */
    override fun showCartCount(item: JsonObject, position: Int, listPosition: Int, dataPosition: Int) {
        itemList.set(dataPosition, item)

        notifyItemChanged(listPosition)

    }

    /**
     * Cart counts of the purchased products live in the nested adapter, so the update goes there.
     */
    override fun showOrderCartCount(item: JsonObject, position: Int) {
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

    /**
     * Keeps the given array and position without refreshing; they take effect at the next notify,
     * such as the one in addResultItems.
     */
    override fun setOrderProductItem(itemList: JsonArray, position: Int) {
        this.orderProductItems = itemList
        orderProductItemPosition = position
    }

    /**
     * Does not refresh either; the row appears at the next notify.
     */
    override fun setTdMoreItem(position: Int) {
        tdMorePosition = position
    }

    override fun setTdMoreListener(tdMoreListener: () -> Unit) {
        this.tdMoreListener = tdMoreListener
    }

    /**
     * Redraws the count, filter chips, sort controls and title from the adapter's shared fields on
     * every bind. The binding comes from item_search_result_recommend_header in onCreateViewHolder
     * and is cast to its concrete type here.
     */
    inner class HeaderViewHolder(
        val binding: ViewDataBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindViewHolder() {
            (binding as ItemSearchResultRecommendHeaderBinding).let { binding ->
                this@ThumbNailRecommendAdapter.isMainHyper = (binding.root.getActivity() as SearchResultActivity).isMainHyper
                binding.tvSearchItemCnt.text = strSearchCnt.getSimple().all(strPoint).bold()
                binding.tvSearchNoFilterItem.visible(itemList.size <= 0)

                // Research view
                binding.rcFilterResearch.apply {
                    // Only the newest 20 chips are handed over, and the list then scrolls to the
                    // last one so the latest filter is in view.
                    filterResearchTagviewAdapter.addItemList(filterTagPosition.takeLast(20).toMutableList())
                    // Tapping a tag hands it to the screen, which drops that filter.
                    filterResearchTagviewAdapter.itemClickListener = HeaderTagItemClickForwarder(this@ThumbNailRecommendAdapter)
                    adapter = filterResearchTagviewAdapter
                    scrollToPosition(adapter!!.itemCount - 1)
                }

                binding.ibRefreshFilter.setOnClickListener {
                    filterRefreshClickListener.invoke()
                }

                binding.clFilterResearch.visible(isTagViewVisible)

                //spinner
                binding.spItemSort2.apply {
                    // A new spinner adapter is created on each bind, and the selection comes from
                    // SearchResultActivity.SORT_NUM.
                    val spinnerAdapter = StringSpinnerAdapter()
                    adapter = spinnerAdapter
                    setDropDownVerticalOffset(41.dp2px)
                    log(SearchResultActivity.SORT_NUM, "필터데이타 소트넘 : ")
                    setSelection(SearchResultActivity.SORT_NUM, false)
                    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            // Records the chosen label and hands the choice to the screen.
                            sortType = spinnerAdapter.getItem(position).toString()
                            itemSelectedListener(position)
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                }

                binding.tvItemSort2.apply {
                    text = sortType
                    setOnClickListener {
                        sortClickListener.invoke()
                    }
                }

                binding.ibItemSort2.apply {
                    setImageResource(R.drawable.selector_image_spinner_2)
                    setOnClickListener {
                        listTypeClickListener.invoke()
                    }
                }

                //title
                binding.researchListTitle.apply {
                    // The title row appears only when there are results and isMainHyper is true.
                    // If either result group is non-empty, the label comes from which group has
                    // items, and the first group's label wins when both do. If both are empty, it
                    // comes from the delivery filter flags, and when both flags or neither are
                    // set, the third label is used.
                    if (itemList.size > 0 && isMainHyper) {
                        visible(true)
                        if (mainTdItemList.size > 0 && mainDsItemList.size > 0) {
                            text = "매직배송"
                        } else if (mainTdItemList.size > 0 && mainDsItemList.size <= 0) {
                            text = "매직배송"
                        } else if (mainTdItemList.size <= 0 && mainDsItemList.size > 0) {
                            text = "판매자택배"
                        } else if (mainTdItemList.size <= 0 && mainDsItemList.size <= 0) {
                            if (isTdFilter && !isDsFilter) {
                                text = "매직배송"
                            } else if (!isTdFilter && isDsFilter) {
                                text = "판매자택배"
                            } else {
                                text = "전체상품"
                            }
                        }
                    } else {
                        visible(false)
                    }
                }
            }
        }
    }

    /**
     * Shows the "more" button, the divider and the second group's title for the current result
     * groups.
     */
    inner class MoreViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        val binding = itemView.bind<ItemSearchResultRecommendMoreLayoutBinding>()

        fun init() {
            binding.apply {
                // All three views are hidden first because a recycled holder would otherwise keep
                // the visibility from its previous bind.
                searchMoreBtn.visible(false)
                searchDsLine.visible(false)
                searchDsTitleTxt.visible(false)
                if (mainTdItemList.size > 0) {
                    if (tdMorePosition >= 41) {
                        searchMoreBtn.visible(true)
                        // The click listener is set only when the button is shown; a recycled
                        // holder may keep an older listener, but its button is hidden again.
                        binding.searchMoreBtn.setOnClickListener { tdMoreListener.invoke() }
                    }

                    if (mainTdItemList.size > 0 && mainDsItemList.size > 0) {
                        // The divider appears only when both groups have items.
                        searchDsLine.visible(true)
                    }
                }
                if (mainDsItemList.size > 0) {
                    searchDsTitleTxt.visible(true)
                }
            }
        }
    }

    inner class OrderProductViewHolder(
        val binding: SearchResultOrderProductBinding,
        val itemClickListener: (JsonObject) -> Unit = {},
        val addCartOrderClickListener: (JsonObject) -> Unit = {},
        gaListener: GA4.GaScrollChangeListener
    ) : RecyclerView.ViewHolder(binding.root) {

        // Binds the shared orderProductAdapter to the current products and listeners on each bind.
        fun init() {
            binding.rvList.apply {
                HomeplusUtils.recyclerViewAnimationClear(this)
                binding.root.setBackgroundColor("#ffffff".getAsColor())
                // Decorations add up on every rebind, so the spacing is added only once.
                if (itemDecorationCount <= 0) {
                    addItemDecoration(HomeplusUtils.HorizontalSpaceItemDecoration(9.dp2px, 0.dp2px))
                }

                // A single product is laid out vertically; two or more scroll horizontally.
                layoutManager = if (orderProductItems.size() == 1) {
                    LinearLayoutManager(context)
                } else {
                    LinearLayoutManager(
                        context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                }

                orderProductAdapter.apply {
                    addItemList(this@ThumbNailRecommendAdapter.orderProductItems)
                    setItemClickListener(this@OrderProductViewHolder.itemClickListener)
                    setReplaceClickListener(this@ThumbNailRecommendAdapter.replaceClickListener)
                    setAddCartOrderClickListener(this@OrderProductViewHolder.addCartOrderClickListener)
                }
                adapter = orderProductAdapter
            }
        }

        // Exposes the nested list so gaOrderItemScrollVisible can read which products are on
        // screen.
        fun getListView(): RecyclerView {
            return binding.rvList
        }
    }

    inner class ResultViewHolder(
        val binding: ItemViewMultipleTypeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Records the flag on the item JSON itself as showAutoFlag, shows or hides the delivery
         * label, and sets its text only when it is shown.
         */
        private fun isAutoFlagShow(
            jsonObject: JsonObject,
            binding: ItemViewMultipleTypeBinding,
            show: Boolean,
            flagText: String = "매직배송"
        ) {
            jsonObject.addProperty("showAutoFlag", show)
            binding.tvDirect.visibility = if (show) View.VISIBLE else View.GONE
            if (show) {
                binding.tvDirect.text = flagText
            }
        }

        /** Shows the result [pos]: name, price, delivery flag, cart count and event button; taps go to the screen. */
        fun bindViewHolder(pos: Int) {
            // The item's own index is written into the JsonObject, so the item handed to the
            // click, cart and event listeners carries it.
            val item = itemList[pos].apply { addProperty("position", pos) }
            binding.item = item
            // The image URL is built from the configured image base, the item number and a fixed
            // size suffix.
            binding.ivImg.load("${C.init.image}/it/${item.pathString("itemNo")}s0320")
            binding.tvTitle.text = item.pathString("itemNm")
            // The discount price is shown when it is above 0, else the sale price; dcPrice 0 or
            // missing shows salePrice.
            binding.tvPrice.text = item.pathString(if ((item.path("dcPrice")?.asLong ?: 0) > 0) "dcPrice" else "salePrice").getCount()
            // The delivery flag is shown for every storeType except "DS".
            isAutoFlagShow(item, binding, item.pathString("storeType") != "DS")
            val cartCnt = item.path("cartCount")?.asInt ?: 0
            binding.tvCartCnt.visible(cartCnt > 0)
            // Counts of 99 or more show as "99+", so 120 shows "99+" and 5 shows "5"; a count of 0
            // hides the badge.
            binding.tvCartCnt.text = if (cartCnt >= 99) "99+" else "$cartCnt"
            binding.tvEventShow.visible(item.has("eventInfo"))
            // The event button's current label is passed as the first argument, with empty strings
            // for the last two.
            binding.tvEventShow.setOnClickListener { eventBtnClickListener(binding.tvEventShow.text.toString(), item, "", "") }
            binding.clItem.setOnClickListener { itemClickListener(item) }
            binding.clCart.setOnClickListener { addCartClickListener(item) }
        }
    }
}
