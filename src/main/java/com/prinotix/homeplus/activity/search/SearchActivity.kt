/*
 * Runs the search screen with one SectionedRecyclerViewAdapter that holds every section in a fixed
 * order; each state switches sections by isVisible rather than removing them. Typing goes through
 * onTextChanged to suggestion requests. A keyword tap or the search button goes through
 * moveSearchResult, which records the keyword and starts the hyper or express search in
 * SearchPresenter. Before a search, showBeforeSearch fills the recent, popular, banner and
 * best-item lists. Without results, showNoResultUi and recommendShowNoResultUi switch to the
 * no-result sections. presenter.view is set in onCreate and cleared in onDestroy.
 */
package com.prinotix.homeplus.activity.search

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.zxing.integration.android.IntentIntegrator
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.editorActionEvents
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.common.WebViewActivity
import com.prinotix.homeplus.activity.search.adapter.SearchHotKeywordAdapter
import com.prinotix.homeplus.activity.search.adapter.SearchPopularAdapter
import com.prinotix.homeplus.activity.search.adapter.SearchSuggestAdapter
import com.prinotix.homeplus.activity.search.section.SearchAdBannerSection
import com.prinotix.homeplus.activity.search.section.SearchKeywordListSection
import com.prinotix.homeplus.activity.search.section.SearchNoResultSection
import com.prinotix.homeplus.activity.search.section.SearchPopularItemSection
import com.prinotix.homeplus.activity.search.section.SearchNoResultItemListSection
import com.prinotix.homeplus.activity.search.section.SearchPromotionSection
import com.prinotix.homeplus.activity.main.fragment.section.MolocoSearchSection
import com.prinotix.homeplus.base.BaseActivity
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.custom.zxing.CustomZxingActivity
import com.prinotix.homeplus.databinding.ActivitySearchBinding
import com.prinotix.homeplus.model.info.ItemCartEventData
import com.prinotix.homeplus.utils.asUrl
import com.prinotix.homeplus.utils.getAsApi
import com.prinotix.homeplus.utils.gone
import com.prinotix.homeplus.utils.gson
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.pathString
import com.prinotix.homeplus.utils.preference.EncPrefs
import com.prinotix.homeplus.utils.save
import com.prinotix.homeplus.utils.show
import com.prinotix.homeplus.utils.visible
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * The search screen: suggestions while typing, then the search (into the results screen, or the
 * no-result view); before searching it shows the recent, popular and hot keywords, the popular
 * tags, the popular items and the store's ad banners. The barcode button opens the scanner.
 */
class SearchActivity : BaseActivity<ActivitySearchBinding>() {
    val presenter = SearchPresenter()
    /**
     * Anything other than a stored Boolean, including no value at all, counts as the hyper mall.
     */
    val isMainHyper: Boolean get() = EncPrefs.raw("is_main_hyper") as? Boolean ?: true
    var startActivityNoAnim = false
    /**
     * When this is false, onTextChanged still swaps the clear and barcode buttons but requests no
     * suggestions.
     */
    var showSuggestList = true
    val brazeScreenTitle = "통합검색"
    val context: Context get() = this
    val scrollSubject: Subject<Int> = PublishSubject.create()
    /**
     * Disposed of separately in onDestroy, since it is not part of disposables.
     */
    var scrollObservable: Disposable? = null
    private val disposables = CompositeDisposable()

    /**
     * The order in which sections are added to this adapter is the order they appear on screen.
     */
    val searchAdapter = SectionedRecyclerViewAdapter()
    private val suggestAdapter by lazy { SearchSuggestAdapter(this) }
    private val recentAdapter by lazy { SearchSuggestAdapter(this) }
    private val popularAdapter by lazy { SearchPopularAdapter(this) }
    /**
     * A second popular adapter in tag mode, so the tags get their own list and section.
     */
    private val tagAdapter by lazy { SearchPopularAdapter(this).apply { isPopularTag(true) } }
    private val hotAdapter = SearchHotKeywordAdapter()
    /**
     * Turns a header customizer into built SectionParameters: params(NoResultHeader) applies
     * NoResultHeader to a fresh builder, then builds it.
     */
    private val params = { header: (SectionParameters.Builder) -> SectionParameters.Builder -> header(SectionParameters.builder()).build() }
    val searchNoResultSection = SearchNoResultSection(params = params(NoResultHeader))
    private val recentSection by lazy { SearchKeywordListSection(params(SearchRecentKeywordHeaderParams), recentAdapter) }
    private val popularSection by lazy { SearchKeywordListSection(params(SearchPopularHeader), popularAdapter) }
    private val tagSection by lazy { SearchKeywordListSection(params(SearchPopularTagHeaderParams), tagAdapter, true) }
    private val hotSection by lazy { SearchKeywordListSection(params(SearchHotKeywordHeader), hotAdapter, true) }
    private val popularItemSection = SearchPopularItemSection(params = params(SearchPopularItemHeaderParams))
    private val adBannerSection = SearchAdBannerSection(params = params(SearchAdBannerHeaderParams))
    private val promotionSection = SearchPromotionSection(params = params(NoResultPromotionHeader))
    /**
     * The lambda chains two customizers: the title header is applied first, then the shared item
     * layout.
     */
    private val noResultItemListSection = SearchNoResultItemListSection(params { NoResultItemLayout(NoResultItemTitleHeader(it)) })
    /**
     * Uses the same row layout as the no-result items, with the ad header in place of the title.
     */
    private val molocoSection = MolocoSearchSection(params { NoResultItemLayout(MolocoSectionParametersBuilder(it)) })

    override fun getLayoutId() = R.layout.activity_search

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gaScreenTitle = "통합검색"
        gaScreenLocation = "search"
        presenter.view = this
        binding.rcSuggestSearch.layoutManager = LinearLayoutManager(this)
        binding.rcSuggestSearch.adapter = suggestAdapter
        suggestAdapter.itemClickListener = keywordClick
        recentAdapter.itemClickListener = keywordClick
        hotAdapter.itemClickListener = object : SearchHotKeywordAdapter.ItemClickListener {
            // A hot keyword shown as #milk is searched as milk, with searchType 0.
            override fun onClick(v: String, position: Int) = moveSearchResult(v.removePrefix("#"), 0)
        }
        listOf(searchNoResultSection, popularItemSection, adBannerSection, promotionSection, noResultItemListSection, molocoSection).forEach { it.handler = this }
        // ads is never added to searchAdapter, so it gets its handler here; MolocoSearchSection
        // routes taps and impressions through it.
        molocoSection.ads.handler = this
        searchNoResultSection.searchActivity = this
        promotionSection.searchActivity = this
        // isMainHyper is copied once here, so these sections keep the value read at creation.
        promotionSection.isMainHyper = isMainHyper
        popularItemSection.searchActivity = this
        popularItemSection.isMainHyper = isMainHyper
        adBannerSection.searchActivity = this
        adBannerSection.isMainHyper = isMainHyper
        // No-result sections go on top, then the keyword lists, then the best items and banners.
        listOf(searchNoResultSection, promotionSection, noResultItemListSection, molocoSection, recentSection, popularSection, tagSection, hotSection, popularItemSection, adBannerSection)
            .forEach { searchAdapter.addSection(it) }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = searchAdapter

        // skipInitialValue keeps the current text from firing at subscription, which would
        // otherwise hide the hint and clear suggestions before any typing.
        disposables.add(binding.etSearch.afterTextChangeEvents().skipInitialValue().subscribe({ onTextChanged(it.editable.toString()) }, AfterTextChangeErrorLogger))
        disposables.add(binding.etSearch.editorActionEvents().subscribe(EditorActionSearchHandler(binding.etSearch, this), EditorActionEventErrorLogger))
        // The three buttons share onBtnEvents, which tells them apart by view id.
        listOf(binding.bSearchResult, binding.bSearchClear, binding.bSearchBarcode).forEach { it.setOnClickListener(::onBtnEvents) }

        showBeforeSearch()
    }

    override fun onDestroy() {
        disposables.dispose()
        scrollObservable?.dispose()
        // Drops the presenter's reference to this activity once the screen is destroyed.
        presenter.view = null
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so that the zero animations replace the exit transition.
        if (startActivityNoAnim) overridePendingTransition(0, 0)
    }

    override fun onBtnEvents(v: View) {
        when (v.id) {
            R.id.b_search_result -> moveSearchResult(binding.etSearch.text.toString(), 0)
            R.id.b_search_clear -> binding.etSearch.setText("")
            // The scanner's answer comes back through onActivityResult.
            R.id.b_search_barcode -> IntentIntegrator(this).setCaptureActivity(CustomZxingActivity::class.java).initiateScan()
        }
    }

    /**
     * Shared by the suggestion and recent lists; both search as typed input, with searchType 0.
     */
    private val keywordClick = object : SearchSuggestAdapter.ItemClickListener {
        override fun onClick(v: String, position: Int) = moveSearchResult(v, 0)
    }

    /** Typed text: its suggestions, or back to the keyword lists when it is cleared. */
    private fun onTextChanged(text: String) {
        binding.tvSearchHint.gone()
        binding.bSearchClear.visible(text.isNotEmpty())
        binding.bSearchBarcode.visible(text.isEmpty())
        // The buttons above are updated even when suggestions are off.
        if (!showSuggestList) return
        if (text.isEmpty()) {
            suggestAdapter.clearSuggestAll()
            binding.rcSuggestSearch.gone()
            return
        }
        // The presenter keeps the latest typed text as its keyword; moveSearchResult later
        // overwrites it.
        presenter.keyword = text
        // The response is dropped if the field's text has changed since this request was made.
        presenter.reqSuggestSearch(isMainHyper) { json ->
            if (binding.etSearch.text.toString() != text) return@reqSuggestSearch
            // A missing data/dataList parses as an empty array, so the list is empty rather than
            // null and the suggestion view hides.
            val list: List<Map<String, String>> = gson.fromJson(json.path("data/dataList") ?: JsonArray(), StringMapListTypeToken1().type)
            suggestAdapter.getSearchStr(text)
            suggestAdapter.addSuggestItemList(list)
            binding.rcSuggestSearch.visible(list.isNotEmpty())
        }
    }

    /** Searches [keyword] ([searchType]: 0 typed, 2 popular rank, 4 popular tag) and keeps it as a recent keyword. */
    fun moveSearchResult(keyword: String, searchType: Int) {
        KeyboardUtils.hideSoftInput(this)
        binding.rcSuggestSearch.gone()
        // saveRecentKeyword does not keep blank keywords, but blank ones are still saved as the
        // current search and searched.
        saveRecentKeyword(keyword)
        keyword.save("search_keyword")
        searchType.save("search_type")
        presenter.keyword = keyword
        // The presenter takes the type as text, with typed input as empty: 2 becomes "2" and 0
        // becomes "". reloadSearch maps it back with toIntOrNull.
        presenter.searchType = if (searchType == 0) "" else "$searchType"
        // The Ref lets KeywordSearchResultHandler read the keyword through a shared holder.
        val keywordRef = Ref.ObjectRef<String>().apply { element = keyword }
        // Hyper searches with the HYPER_DRCT kind; otherwise the express search runs. Both report
        // to the same kind of handler.
        if (isMainHyper) presenter.reqTotalRecommendSearch("HYPER_DRCT", action = KeywordSearchResultHandler(this, keywordRef))
        else presenter.reqExpressTotalSearch(KeywordSearchResultHandler(this, keywordRef))
    }

    /** Searches the current keyword again (after an event ended). */
    fun reloadSearch() = moveSearchResult(presenter.keyword, presenter.searchType.toIntOrNull() ?: 0)

    /** The recent keywords, newest first: keyword to the day it was searched. */
    private fun recentKeywords(): Map<String, String> =
        (EncPrefs.raw("search_recent_keyword") as? String)?.let { gson.fromJson<Map<String, String>>(it, StringMapTypeToken1().type) } ?: mapOf()

    private fun saveRecentKeyword(keyword: String) {
        if (keyword.isBlank()) return
        // The day is written as month.day, two digits each. On the next line, the new keyword goes
        // first and any older entry for it is removed, with the map keeping its order. For
        // example, recent b, c followed by a search for c gives c, b. Only the newest 10 are kept.
        val day = SimpleDateFormat("MM.dd", Locale.KOREA).format(Date())
        (mapOf(keyword to day) + (recentKeywords() - keyword)).entries.take(10).associate { it.key to it.value }.save("search_recent_keyword")
    }

    private fun showBeforeSearch() {
        searchNoResultSection.setListVisible(false, false)
        // The no-result sections start out hidden.
        listOf(searchNoResultSection, promotionSection, noResultItemListSection, molocoSection).forEach { it.isVisible = false }
        // Each recent keyword becomes a one-entry map from keyword to day, which is the shape the
        // suggestion adapter takes.
        recentAdapter.addSuggestItemList(recentKeywords().map { mapOf(it.key to it.value) })
        recentSection.isVisible = recentAdapter.itemCount > 0
        getPopularData(false)
        getAdBannerData()
        getPopularItemData()
    }

    /** The no-result view of [keyword] (a barcode when [isBarcode]) above the keyword lists. */
    fun showNoResultUi(keyword: String, isBarcode: Boolean) {
        searchNoResultSection.isVisible = true
        searchNoResultSection.setLoadData(keyword)
        searchNoResultSection.setListVisible(true, false)
        // Hides the recent and hot lists, best items, promotions and ads. recommendShowNoResultUi
        // turns promotions and ads back on when it has data for them.
        listOf(recentSection, hotSection, popularItemSection, promotionSection, molocoSection).forEach { it.isVisible = false }
        searchAdapter.notifyDataSetChanged()
    }

    /** No result in either delivery: the no-result view, then the popular data. */
    fun recommendShowNoResultUi(keyword: String, json: JsonObject) {
        showNoResultUi(keyword, false)
        binding.rcSuggestSearch.gone()
        // A missing promotionList counts as empty, which hides the promotion section.
        val promotions = json.path("data/promotionList") as? JsonArray ?: JsonArray()
        promotionSection.isVisible = promotions.size() > 0
        searchNoResultSection.setListVisible(true, promotions.size() > 0)
        promotionSection.setLoadData(promotions)
        promotionSection.setListVisible(promotions.size() > 0)
        val store = if (isMainHyper) "hyper" else "exp"
        // Requests ads for the current mall's store. The result replaces any earlier ads, and the
        // section shows only when the list is not empty.
        presenter.reqMolocoSearchData(C.user.storeIds.pathString("$store/storeId"), store.uppercase(), "search_no_result", keyword) { data ->
            molocoSection.items = (data.path("dataList") as? JsonArray)?.map { it.asJsonObject }?.toMutableList() ?: mutableListOf()
            molocoSection.isVisible = molocoSection.items.isNotEmpty()
            searchAdapter.notifyDataSetChanged()
        }
        // Passing true keeps the hot keywords hidden under the no-result view.
        getPopularData(true)
        getAdBannerData()
        getPopularItemData()
    }

    /** Popular keywords, tags and hot keywords ([isNoResult]: under the no-result view). */
    fun getPopularData(isNoResult: Boolean) = presenter.reqPopularList(isMainHyper) { json ->
        val strings = { key: String -> (json.path("data/$key") as? JsonArray)?.map { it.asString } ?: listOf() }
        // Only the popular keywords are capped, at the first 10; tags and hot keywords are shown
        // in full.
        popularAdapter.addPopularItemList(strings("popularList").take(10))
        tagAdapter.addPopularItemList(strings("tagList"))
        hotAdapter.addHotKeywordItemList(strings("hotList"))
        popularSection.isVisible = popularAdapter.itemCount > 0
        tagSection.isVisible = tagAdapter.itemCount > 0
        // Hot keywords stay hidden under the no-result view even when the server sends some.
        hotSection.isVisible = !isNoResult && hotAdapter.itemCount > 0
        searchAdapter.notifyDataSetChanged()
    }

    /** The ad banners of the user's store. */
    fun getAdBannerData() = presenter.reqAdBannerList(C.user.storeIds.pathString(if (isMainHyper) "hyper/storeId" else "exp/storeId")) { json ->
        val list = (json.path("data/dataList") as? JsonArray)?.map { it.asJsonObject }?.toMutableList() ?: mutableListOf()
        adBannerSection.setLoadData(list)
        // The banner list shows only when there are banners.
        adBannerSection.setListVisible(list.isNotEmpty())
    }

    /** The best items: the popular grid, or under the no-result view the items offered instead. */
    fun getPopularItemData() = presenter.reqPopularItemList { json ->
        val list = (json.path("data/dataList") as? JsonArray)?.map { it.asJsonObject }?.toMutableList() ?: mutableListOf()
        // While searchNoResultSection is showing, the list feeds the no-result items; otherwise it
        // goes to the popular grid.
        if (searchNoResultSection.isShow) {
            noResultItemListSection.items = list
            noResultItemListSection.isVisible = list.isNotEmpty()
            searchAdapter.notifyDataSetChanged()
            return@reqPopularItemList
        }
        // The grid section itself always turns visible, while its list shows only when there are
        // items.
        popularItemSection.isVisible = true
        popularItemSection.setLoadData(list)
        popularItemSection.setListVisible(list.isNotEmpty())
    }

    /** The scanner's answer ([IntentIntegrator]'s result intent): a read barcode is searched. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        // parseActivityResult gives null for requests that are not the scanner's, and those go on
        // to the base class.
        if (result == null) return super.onActivityResult(requestCode, resultCode, data)
        // A scan with no contents ends here without a search.
        val barcode = result.contents ?: return
        presenter.barcode = barcode
        presenter.reqBarcodeSearch(BarcodeSearchResultHandler(barcode, this))
    }

    /** The item whose purchase drawer is open, as `ReqAddCartAction` sets it. */
    var itemCartEventData: ItemCartEventData? = null
        /**
         * Outside code changes this only through setItemCartEventData.
         */
        private set

    fun setItemCartEventData(data: ItemCartEventData?) {
        itemCartEventData = data
    }

    /** The cart took [item]: its row shows the cart's count of it, and GA hears of it. */
    fun reqAddCartProcess(json: JsonObject, sectionId: Int, item: JsonObject, itemListName: String, tvCartCnt: TextView) {
        // Without data/cartCount, nothing is shown or logged.
        val count = json.path("data/cartCount")?.asInt ?: return
        tvCartCnt.text = "$count"
        tvCartCnt.show()
        // A missing position becomes 0, and an empty list name falls back to the section id, so id
        // 3 is logged as "3".
        logEvent("add_to_cart", getItemBundle(item.path("position")?.asInt ?: 0, item, itemListName.ifEmpty { "$sectionId" }))
    }

    /**
     * banner_position is 1-based: pos 0 is sent as 1.
     */
    fun mixpanelSetTrackImpressionBanner(link: JsonObject, pos: Int, title: String, isMainHyper: Boolean) =
        mixpanelSetTrack("impression_banner", JSONObject().put("banner_title", title).put("banner_position", pos + 1).put("link_url", link.pathString("linkUrl")), true, isMainHyper)

    fun hideLoading() {}

    /**
     * Opens the login page in the in-app web view.
     */
    fun doLogin() = WebViewActivity.start(this, "data/user/loginUrl".getAsApi().asUrl)

    fun start(intent: Intent) = startActivity(intent)
}
