/*
 * Shows the product results of a search and keeps them in step with paging, sorting, filters,
 * related keywords and cart taps. onCreate reads the first answer and the search settings from
 * stored values, wires the lists, then asks the presenter for the main-store split, the purchased
 * items and two ad blocks. Each answer passes through showResult or loadRecommended into fill,
 * which hands the current state to whichever SearchResultAdapter the list shows. That state is
 * shared by every path: items, tdItems, dsItems, totalCnt, orderItems, selectedFilters and
 * isRecommendTotalMain. A path therefore updates these fields before it calls fill. The presenter
 * reaches this screen through presenter.view, which is set early in onCreate and cleared in
 * onDestroy.
 */
package com.prinotix.homeplus.activity.search.result

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.common.WebViewActivity
import com.prinotix.homeplus.activity.main.fragment.section.MolocoMainAdapter
import com.prinotix.homeplus.activity.main.fragment.section.MolocoMainSection
import com.prinotix.homeplus.activity.search.SearchMolocoHeader
import com.prinotix.homeplus.activity.search.result.adapter.SearchListRecommendAdapter
import com.prinotix.homeplus.activity.search.result.adapter.SearchPromotionAdapter
import com.prinotix.homeplus.activity.search.result.adapter.SearchRelationAdapter
import com.prinotix.homeplus.activity.search.result.adapter.SearchResultAdapter
import com.prinotix.homeplus.activity.search.result.adapter.ThumbNailRecommendAdapter
import com.prinotix.homeplus.activity.search.result.data.FilterSelectData
import com.prinotix.homeplus.base.BaseActivity
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.custom.adapter.StringSpinnerAdapter
import com.prinotix.homeplus.databinding.ActivitySearchResultBinding
import com.prinotix.homeplus.databinding.MolocoMainHeaderBinding
import com.prinotix.homeplus.ga.GA4
import com.prinotix.homeplus.moloco.MolocoManager
import com.prinotix.homeplus.utils.HomeplusUtils
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.encDelete
import com.prinotix.homeplus.utils.getAs
import com.prinotix.homeplus.utils.getAsApi
import com.prinotix.homeplus.utils.getAsUrl
import com.prinotix.homeplus.utils.gone
import com.prinotix.homeplus.utils.loadJson
import com.prinotix.homeplus.utils.loadString
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.pathObject
import com.prinotix.homeplus.utils.pathString
import com.prinotix.homeplus.utils.visible
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

/**
 * The search results: the first page comes from what the search screen stored (search_result_extra
 * and the search_* values), the next pages, sorts, filters and related keywords from the shop.
 */
class SearchResultActivity : BaseActivity<ActivitySearchResultBinding>() {
    companion object {
        /** The chosen sort: an index of [SORTS] (and of the sort names shown). */
        @JvmStatic
        var SORT_NUM = 0
        /**
         * Both sort() and setAdapter index this list and StringSpinnerAdapter.SORT_NAMES with the
         * same number, so the two lists must stay in the same order.
         */
        val SORTS = listOf(SearchResultPresenter.SORT_RANK, SearchResultPresenter.SORT_SALES_UP, SearchResultPresenter.SORT_REVIEW_UP,
            SearchResultPresenter.SORT_PRICE_DOWN, SearchResultPresenter.SORT_PRICE_UP)
    }

    /**
     * Holds the query state that each request reads: keyword, page, sort, filterList and the
     * barcode flag.
     */
    val presenter = SearchResultPresenter()

    /**
     * Kotlin would give a Boolean property named isMainHyper the JVM getter isMainHyper(), which
     * has the same signature as the function below, so the getter is renamed.
     */
    @get:JvmName("getIsMainHyper")
    var isMainHyper = true

    fun isMainHyper() = isMainHyper

    /** Whether the list shows the recommended split (TD, then DS) of a main-store search. */
    var isRecommendTotalMain = false
        private set

    /**
     * Read once from the stored search values. The value "TD_DS" starts the split at onCreate, and
     * searchRelation uses it to pick mallType.
     */
    private var deliveryCode = ""
    /**
     * Empty until the TD "more" row or a related-keyword search sets it. It is passed to every
     * reqTotalSearch and emptied by clearFilters.
     */
    private var mallType = ""
    /**
     * Always the adapter the list shows. The starting value is replaced in onCreate, and the
     * list-type button swaps it again.
     */
    private var adapter: SearchResultAdapter = ThumbNailRecommendAdapter()
    /**
     * The plain result rows. The first page replaces them and later pages extend them; comparing
     * their count with totalCnt ends paging.
     */
    private var items = mutableListOf<JsonObject>()
    /**
     * tdItems and dsItems are read only while isRecommendTotalMain is true.
     */
    private var tdItems = listOf<JsonObject>()
    private var dsItems = listOf<JsonObject>()
    private var totalCnt = 0
    /**
     * Blocks a second page request while one is pending. It is cleared by showResult or by the
     * failure callback.
     */
    private var loading = false
    private var orderItems = JsonArray()
    /**
     * The row of the purchased strip, or -1 when there is none. fill sets it, and addCart uses it
     * to shift row numbers.
     */
    private var stripPosition = -1
    /**
     * The checked filter options. The panel and the tag chips toggle them, clearFilters empties
     * them, and each reload copies them into presenter.filterList.
     */
    private val selectedFilters = mutableListOf<FilterSelectData>()
    private val relationAdapter = SearchRelationAdapter()
    private val promotionAdapter by lazy { SearchPromotionAdapter(isMainHyper) }

    override fun getLayoutId() = R.layout.activity_search_result

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isMainHyper = intent.getBooleanExtra("isMainHyper", true)
        gaScreenTitle = "검색결과"
        // SORT_NUM lives in the companion and outlasts a single screen, so every new result screen
        // starts again at the first sort.
        SORT_NUM = 0
        presenter.view = this
        presenter.keyword = "search_keyword".loadString()
        // Keeps the typed keyword, because a barcode or a related keyword later replaces
        // presenter.keyword.
        presenter.searchKeyword = presenter.keyword
        // A stored "0" counts as no search type and becomes empty.
        presenter.searchType = "search_type".loadString().takeIf { it != "0" }.orEmpty()
        presenter.originalSearchYn = "search_original_search_yn".loadString().ifEmpty { "N" }
        deliveryCode = "search_delivery_code".loadString()
        "search_barcode_str".loadString().takeIf { it.isNotEmpty() }?.let {
            encDelete("search_barcode_str")
            presenter.isBarcode = true
            presenter.keyword = it
        }
        binding.tvSearch.text = presenter.keyword

        binding.rcSearchResult.layoutManager = LinearLayoutManager(this)
        binding.rcSearchResult.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                adapter.gaVisibleItems(this@SearchResultActivity, recyclerView)
                // The list reports visible items on every scroll and asks for the next page once
                // it cannot scroll further down; loadNextPage drops repeated calls.
                if (!recyclerView.canScrollVertically(1)) loadNextPage()
            }
        })
        binding.rcRelationList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rcRelationList.adapter = relationAdapter.apply { itemClickListener = { searchRelation(it) } }
        binding.vpPromotion.adapter = promotionAdapter
        // Pull-to-refresh and the refresh button both clear the filters, which reloads the first
        // page.
        binding.srlSearchItemRefresh.setOnRefreshListener { clearFilters() }
        binding.bRefresh.setOnClickListener { clearFilters() }
        binding.bFilterResearch.setOnClickListener { openFilters() }

        // Runs before showResult so that the first answer lands in an adapter whose listeners are
        // already set.
        setAdapter(ThumbNailRecommendAdapter())
        // The first page is the answer the search screen stored, not a new request.
        showResult("search_result_extra".loadJson(), false)
        if (isMainHyper && deliveryCode == "TD_DS" && !presenter.isBarcode) loadRecommended()
        // Purchased items are asked for only when a user token is stored. The answer is the
        // receiver of the callback, and fill then redraws the list with the strip.
        if (userToken().isNotEmpty()) presenter.reqRecentItem {
            orderItems = getAs<List<JsonObject>>("data/dataList").let { list -> JsonArray().apply { list.forEach { add(it) } } }
            fill(adapter)
        }
        // The store key selects the "hyper" or "exp" entry of the user's store ids; its upper-case
        // form goes to the ad requests.
        val store = if (isMainHyper) "hyper" else "exp"
        val storeId = C.user.storeIds.pathString("$store/storeId")
        // A missing or empty dataList gives an empty array, and showAds then hides this block.
        presenter.reqMolocoSearchResultItem(storeId, store.uppercase(), "search_result", presenter.keyword) {
            showAds(binding.molocoSearchLayout.bind(), "관련 광고 상품", path("dataList") as? JsonArray ?: JsonArray())
        }
        presenter.reqMolocoMainData(storeId, store.uppercase(), "search_main", presenter.keyword) {
            // An empty answer goes to MolocoMainGoneHandler through the presenter. Otherwise the
            // ads fill the view that contains molocoLayout.
            if (size() == 0) presenter.withView(MolocoMainGoneHandler)
            else showAds((binding.molocoLayout.parent as View).bind(), "지금 주목할 광고 상품", this)
        }
    }

    private fun userToken() = "user_token".loadString()

    /** Shows [adapter] in the list with the items, filters and purchased items shown so far. */
    private fun setAdapter(adapter: SearchResultAdapter) {
        this.adapter = adapter
        // An empty object: the GA listener keeps only the interface's default behaviour.
        adapter.setGaScrollListener(object : GA4.GaScrollChangeListener {})
        adapter.setItemClickListener { openItem(it) }
        adapter.setAddCartClickListener { addCart(it, false) }
        adapter.setAddCartOrderClickListener { addCart(it, true) }
        // The event is checked through the presenter first, and the item opens in its callback.
        adapter.setEventClickListener { _, item, _, _ -> presenter.reqEventFinish(item) { openItem(item) } }
        adapter.setItemSelectedListener { index -> sort(index) }
        // Opens the sort spinner found by its id inside the list. It does nothing while that row
        // is not bound.
        adapter.setSortClickListener { binding.rcSearchResult.findViewById<android.widget.Spinner>(R.id.sp_item_sort2)?.performClick() }
        // Switches between the list and thumbnail adapters. setAdapter refills the new adapter
        // from the fields, so nothing is fetched again.
        adapter.setListTypeClickListener { setAdapter(if (this.adapter is ThumbNailRecommendAdapter) SearchListRecommendAdapter() else ThumbNailRecommendAdapter()) }
        adapter.setTagViewItemClickListener { _, index, _ ->
            selectedFilters.remove(selectedFilters.filter { it.code != "HYPER_DRCT" && it.code != "DLV" }.takeLast(20)[index])
            applyFilters()
        }
        adapter.setFilterRefreshClickListener { clearFilters() }
        // The TD "more" row switches paging to TD and reloads page 1 from the top.
        adapter.setTdMoreListener { mallType = "TD"; reloadSearchItem(false) }
        adapter.sortChange(StringSpinnerAdapter.SORT_NAMES[SORT_NUM])
        fill(adapter)
        // The adapter is attached after fill, so the list first draws with data in it.
        binding.rcSearchResult.adapter = adapter
    }

    private fun fill(adapter: SearchResultAdapter) {
        adapter.getSearchItemCnt("검색결과 ${totalCnt}개", "$totalCnt")
        adapter.addFilterResearchItems(selectedFilters.toList())
        // Tags show only while a filter other than the HYPER_DRCT and DLV codes is selected.
        adapter.isTagView(selectedFilters.any { it.code != "HYPER_DRCT" && it.code != "DLV" })
        // the purchased strip: third row at most, before the "more" row of a split
        stripPosition = if (orderItems.size() > 0) minOf(3, (if (isRecommendTotalMain) tdItems.ifEmpty { dsItems } else items).size + 1) else -1
        adapter.setOrderProductItem(orderItems, stripPosition)
        // The "more" row follows the TD rows plus the header, plus one more when the strip is
        // above it. With 40 TD rows and a strip this gives 42, without a strip 41, and with no TD
        // rows 0.
        if (isRecommendTotalMain) adapter.addRecommendResultItems(tdItems, dsItems, tdItems + dsItems, if (tdItems.isNotEmpty()) tdItems.size + (if (stripPosition > 0) 2 else 1) else 0)
        else adapter.addRecommendResultItems(listOf(), listOf(), items, 0)
        // post waits for layout, so the visible rows exist before they are reported.
        binding.rcSearchResult.post { if (binding.rcSearchResult.childCount > 0) adapter.gaVisibleItems(this, binding.rcSearchResult) }
    }

    /** Shows a search answer: its items (after those shown if [append]), count, related keywords and banners. */
    private fun showResult(json: JsonObject, append: Boolean) {
        val data = json.pathObject("data")
        totalCnt = data.path("totalCnt")?.asInt ?: 0
        val list = data.getAs<List<JsonObject>>("dataList")
        loading = false
        adapter.loadingMore = false
        // A next page only adds rows. The count, relations, banners and filters stay as they are,
        // and fill is not called.
        if (append) {
            items.addAll(list)
            adapter.resultItemListPaging(list.toMutableList())
            return
        }
        // A fresh answer leaves split mode, so fill shows items again.
        isRecommendTotalMain = false
        items = list.toMutableList()
        relationAdapter.addListItem(data.path("relationKeywordList") as? JsonArray ?: JsonArray())
        relationAdapter.notifyDataSetChanged()
        val promotions = data.path("promotionList") as? JsonArray ?: JsonArray()
        // The promotion area hides when the answer has no banners.
        binding.clPromotion.visible(promotions.size() > 0)
        promotionAdapter.addPromotionList(promotions, true)
        fill(adapter)
    }

    /** The main store's split: its own delivery (TD) first, then the sellers' parcels (DS). */
    private fun loadRecommended() {
        // DS is asked for only after TD answers, and both are stored together, so fill never sees
        // half a split. The requests use 40 and 20.
        presenter.reqMainRecommendSearch("TD", 40, { td ->
            presenter.reqMainRecommendSearch("DS", 20, { ds ->
                tdItems = td.pathObject("data").getAs("dataList")
                dsItems = ds.pathObject("data").getAs("dataList")
                // Example: a TD count of 120 and a DS count of 35 show 155.
                totalCnt = (td.path("data/totalCnt")?.asInt ?: 0) + (ds.path("data/totalCnt")?.asInt ?: 0)
                isRecommendTotalMain = true
                fill(adapter)
            })
        })
    }

    private fun loadNextPage() {
        // Example: with 60 of 60 rows shown, nothing more is asked. Split mode never pages.
        if (loading || isRecommendTotalMain || items.size >= totalCnt) return
        loading = true
        adapter.loadingMore = true
        // Redraws the last row so that a footer bound through FooterViewHolder.init shows
        // loadingMore.
        adapter.notifyItemChanged(adapter.itemCount - 1)
        // The page number is advanced before the request, which reads it.
        presenter.page++
        presenter.reqTotalSearch(isMainHyper, mallType, { showResult(it, true) }, { loading = false })
    }

    /** Searches again from the first page with the current sort and filters. */
    fun reloadSearchItem(keepPosition: Boolean) {
        presenter.page = 1
        // A copy, so later changes to selectedFilters do not change the request's list.
        presenter.filterList = selectedFilters.toList()
        presenter.reqTotalSearch(isMainHyper, mallType, {
            // Stops the refresh spinner on both success and failure.
            hideLoading()
            showResult(it, false)
            if (!keepPosition) binding.rcSearchResult.scrollToPosition(0)
        }, { hideLoading() })
    }

    private fun sort(index: Int) {
        // Picking the current sort again sends no request.
        if (index == SORT_NUM) return
        SORT_NUM = index
        presenter.sort = SORTS[index]
        adapter.sortChange(StringSpinnerAdapter.SORT_NAMES[index])
        reloadSearchItem(false)
    }

    /** A related keyword becomes the search. */
    private fun searchRelation(keyword: String) {
        presenter.relationKeyword = keyword
        presenter.page = 1
        presenter.keyword = keyword
        binding.tvSearch.text = keyword
        // the mart form asks one delivery, and its next pages the matching mallType
        if (isMainHyper) mallType = if (deliveryCode.uppercase() == "DS") "DS" else "TD"
        // The answer is shown as a first page, which also ends split mode.
        presenter.reqNewTotalSearch(isMainHyper, deliveryCode) { showResult(it, false) }
    }

    /** The filter panel: the options of the current search, checked if chosen. */
    private fun openFilters() {
        // The drawer opens at once, and the options are built when the answer arrives.
        binding.drawerLayout.openDrawer(GravityCompat.END)
        presenter.reqFilter(isMainHyper, { json ->
            binding.llFilterItem.removeAllViews()
            json.getAs<List<JsonObject>>("data/filterList").forEach { group ->
                val filterNm = group.pathString("filterNm")
                binding.llFilterItem.addView(TextView(this).apply { text = group.pathString("filterTitle") })
                group.getAs<List<JsonObject>>("optionList").forEach { option ->
                    val data = FilterSelectData(filterNm, option.pathString("code"), option.pathString("optionNm"), filterTitle = group.pathString("filterTitle"))
                    binding.llFilterItem.addView(CheckBox(this).apply {
                        text = data.optionNm
                        // An option counts as chosen when a selected filter has the same filterNm
                        // and code.
                        isChecked = selectedFilters.any { it.filterNm == filterNm && it.code == data.code }
                        setOnCheckedChangeListener { _, checked ->
                            selectedFilters.removeAll { it.filterNm == filterNm && it.code == data.code }
                            if (checked) selectedFilters.add(data.apply { isSelect = true })
                            applyFilters()
                        }
                    })
                }
            }
        }, {})
    }

    private fun applyFilters() {
        // The tags update at once, before the reload answers.
        adapter.addFilterResearchItems(selectedFilters.toList())
        adapter.isTagView(selectedFilters.any { it.code != "HYPER_DRCT" && it.code != "DLV" })
        reloadSearchItem(false)
    }

    private fun clearFilters() {
        selectedFilters.clear()
        // Clearing also ends TD paging and closes the panel before reloading.
        mallType = ""
        binding.drawerLayout.closeDrawer(GravityCompat.END)
        applyFilters()
    }

    fun reqFilterFinished(tag: String) = hideLoading()

    private fun openItem(item: JsonObject) = WebViewActivity.start(this,
        "/item?itemNo=${item.pathString("itemNo")}&storeType=${item.pathString("storeType")}".getAsUrl())

    /** Puts the item in the cart; the answer's code decides what the user sees. */
    private fun addCart(item: JsonObject, fromOrder: Boolean) {
        // Uses purchaseMinQty, but never less than 1: a missing value or 0 gives 1.
        val qty = maxOf(item.path("purchaseMinQty")?.asInt ?: 1, 1)
        presenter.reqAddCart(item, qty) {
            // The handler is built and called at once with this screen, and its lambda receives
            // the answer.
            ReqAddCartSuccessHandler(this) { json ->
                HomeplusUtils.showCartToast(this@SearchResultActivity, json)
                // Stores the count on the item, so a later bind of the row shows it; a missing
                // count gives 0.
                item.addProperty("cartCount", json.path("data/cartCount")?.asInt ?: 0)
                val pos = item.path("position")?.asInt ?: 0
                // the row counts the header, the purchased strip and the "more" row above it
                val more = if (isRecommendTotalMain && tdItems.isNotEmpty() && pos >= tdItems.size) 1 else 0
                // Example: in a split with 40 TD rows and the strip at 3, DS item 45 gets 45 + 1 +
                // 2 = 48. In a plain list, item 0 with the strip at 2 gets 0 + 0 + 1 = 1.
                if (fromOrder) adapter.showOrderCartCount(item, pos) else adapter.showCartCount(item, pos, pos + more + (if (stripPosition in 1..pos + 1) 2 else 1), pos)
            }.invoke(this@SearchResultActivity)
        }
    }

    /** Ads of the search in [header], as the home shows them: a tap opens the item, each ad on screen is reported seen once. */
    private fun showAds(header: MolocoMainHeaderBinding, title: String, items: JsonArray) {
        // The block hides when there are no ads.
        header.molocoLayout.visible(items.size() > 0)
        header.tvTitle.text = title
        header.rvList.adapter = MolocoMainAdapter().apply {
            // A tap opens the item and reports the click to MolocoManager.
            setItemClickListener { openItem(it); MolocoManager.click(it) }
            addItemList(items)
        }
        // the impressions go through the home's ad section code, once per ad of this answer
        val ads = MolocoMainSection(SearchMolocoHeader(SectionParameters.builder()).build())
        header.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = ads.impressionVisible(recyclerView)
        })
    }

    fun molocoMainGone() = binding.molocoLayout.gone()

    fun hideLoading() {
        // Ends the pull-to-refresh indicator.
        binding.srlSearchItemRefresh.isRefreshing = false
    }

    fun doLogin() = WebViewActivity.start(this, "data/user/loginUrl".getAsApi().getAsUrl())

    override fun onDestroy() {
        // Drops the presenter's reference to this screen before it is destroyed.
        presenter.view = null
        super.onDestroy()
    }
}
