/*
 * Builds the home screen as one sectioned RecyclerView list from C.main's fix_items, lion_items,
 * theme_menu and express lower-theme lists. The is_main_hyper preference that MainActivity.goMain
 * writes decides between the mart set of sections and the express set. The presenter gets this
 * fragment as its view and is asked for the home data when the view is created. Theme product
 * pages go through reqMainItem and come back through showMainItem, while lower-theme pages are
 * fetched directly into mainHomeExpressLowerThemeSection. Two scroll listeners page these lists,
 * held back by loading flags and total counts. The sticky tab rows are cleared and refilled on
 * each showSections, after the sections' tab subscriptions and scroll listeners are dropped.
 */
package com.prinotix.homeplus.activity.main.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.main.MainActivity
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeCardPromotionSection
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstBannerSection
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstEmptyLineSection
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstFixItemSection
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstFixSection
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstHyperStoreInfoSection
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstLionBottomBannerSection
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstLionStickySection
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstPresenter
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstQuickBannerSection
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstSection
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstSimplusSection
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstStickySection
import com.prinotix.homeplus.activity.main.fragment.section.MainHomeFirstnoDataSection
import com.prinotix.homeplus.activity.main.fragment.section.MolocoMainSection
import com.prinotix.homeplus.activity.main.fragment.section.express.MainHomeExpressCardPromotionSection
import com.prinotix.homeplus.activity.main.fragment.section.express.MainHomeExpressCategorySection
import com.prinotix.homeplus.activity.main.fragment.section.express.MainHomeExpressLowerThemeSection
import com.prinotix.homeplus.activity.main.fragment.section.express.MainHomeExpressLowerThemeTabSection
import com.prinotix.homeplus.activity.main.fragment.section.express.MainHomeExpressLowerThemeTitleSection
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.databinding.FragmentMainHomeFirstBinding
import com.prinotix.homeplus.databinding.MainCustomLionTabBinding
import com.prinotix.homeplus.databinding.MainCustomTabBinding
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.dp2px
import com.prinotix.homeplus.utils.get
import com.prinotix.homeplus.utils.getAsApi
import com.prinotix.homeplus.utils.getAsList
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.pathString
import com.prinotix.homeplus.utils.preference.EncPrefs
import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import io.reactivex.disposables.Disposable

/**
 * The home screen: its sections, in one list, from the shop server's data.
 */
class MainHomeFirstFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so code that can run after the view is
     * gone, such as isAboveTop, must null-check it.
     */
    var _binding: FragmentMainHomeFirstBinding? = null
    /**
     * Created once per fragment; its view is this fragment only between onCreateView and
     * onDestroyView.
     */
    private val presenter = MainHomeFirstPresenter()
    /**
     * One adapter for the whole list; showSections replaces all of its sections on each call, and
     * the mart paging listener compares against its itemCount.
     */
    private val sectionAdapter = SectionedRecyclerViewAdapter()
    /**
     * Kept so that onDestroyView can release its subscriptions.
     */
    private var cardSection: MainHomeCardPromotionSection? = null
    /**
     * Released in onDestroyView, and also before expressSections replaces it with a new one.
     */
    private var expCardSection: MainHomeExpressCardPromotionSection? = null

    /** Whether the mart form of the home shows, else the express (즉시배송) one (MainActivity.goMain). */
    private val isMainHyper get() = EncPrefs.getMgr()?.prefs?.getBoolean("is_main_hyper", true) != false
    /**
     * Shared by both product lists: it holds the id of the last theme or display requested, so
     * paging continues that theme and reqLowerThemeItem can drop replies for another id.
     */
    var themeId = ""
    /**
     * One long-lived section reused across showSections calls; its items last until setPage resets
     * them in expressSections.
     */
    val mainHomeExpressLowerThemeSection =
        MainHomeExpressLowerThemeSection(params = SectionParameters.builder().itemResourceId(R.layout.item_view_ex_type).build())
    /**
     * True while a lower-theme page request is out; reqLowerThemeItem skips non-reset requests
     * meanwhile, and the request's finish clears it.
     */
    private var lowerThemeLoading = false
    /**
     * Set when the lion section is built, so that setLionItem can reach its view pager.
     */
    private var lionSection: MainHomeFirstLionStickySection? = null
    /**
     * Set by whichever form was built last, so onDestroyView disposes the subscriptions of the
     * latest MolocoMainSection.
     */
    private var molocoSection: MolocoMainSection? = null
    /**
     * True from reqMainItem until showMainItem; while it is set, more-requests are skipped, so
     * repeated onScrolled calls send no duplicate page requests.
     */
    private var loadingMainItem = false
    /** The product list of the curation theme [themeId]. */
    var mainHomeFirstSection = MainHomeFirstSection(SectionParameters.builder().itemResourceId(R.layout.item_view_base_type).build())
    // The sticky copies of the lion and curation (or lower-theme) tab rows over the list's top,
    // kept in step with the list's ones, and the subscriptions and scroll listeners the sections
    // hang on them.
    lateinit var lionStickyTab: TabLayout
    /**
     * A single TabLayout that holds either the curation tabs or the express lower-theme tabs;
     * removeAllTabs empties it before each rebuild.
     */
    lateinit var stickyTab: TabLayout
    /**
     * Disposed both on each showSections rebuild and in onDestroyView.
     */
    var lionTabDisposable: Disposable? = null
    /**
     * Removed from lionStickyTab's view tree observer on each showSections rebuild.
     */
    var lionTabScrollEvent: ViewTreeObserver.OnScrollChangedListener? = null
    /**
     * Disposed the same way as lionTabDisposable, on rebuild and on view destroy.
     */
    var tabDisposable: Disposable? = null
    var tabScrollEvent: ViewTreeObserver.OnScrollChangedListener? = null
    fun getPresenter() = presenter

    /**
     * Wires the adapter, the sticky tab views and the paging listeners before asking for the home
     * data.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMainHomeFirstBinding.inflate(inflater, container, false)
        _binding!!.rvList.adapter = sectionAdapter
        lionStickyTab = _binding!!.lionTabs
        stickyTab = _binding!!.tabs
        // the next page of the (mart) product list loads when its last row shows
        _binding!!.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
                // The cast assumes the list uses a LinearLayoutManager; any other manager would
                // throw ClassCastException here.
                val last = (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Pages the mart list only when the adapter's last row is visible and some theme
                // items exist; for example, with 60 rows, a last visible index of 59 triggers it.
                if (isMainHyper && last == sectionAdapter.itemCount - 1 && mainHomeFirstSection.items.isNotEmpty()) {
                    // The loaded size serves as both the offset and the completeness check: with
                    // totalCount 45 and 40 items, the next page starts at 40, and at 45
                    // reqMainItem returns early.
                    reqMainItem(true, themeId, false, false, mainHomeFirstSection.getTotalCount(), mainHomeFirstSection.items.size)
                }
            }
        })
        _binding!!.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // the end of the express lower-theme list shows: its next page
            override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) = mainHomeExpressLowerThemeSection.let {
                // canScrollVertically(1) false means the list has hit bottom; the request then
                // asks for page items.size / LOWER_THEME_PAGE + 1, so 20 loaded items give page 3.
                if (!isMainHyper && !list.canScrollVertically(1)) reqLowerThemeItem(it.items.size, themeId, false, false, it.getTotalCount())
            }
        })
        // Set before reqMainData so the reply can reach this fragment; onDestroyView sets it back
        // to null.
        presenter.view = this
        presenter.reqMainData()
        return _binding!!.root
    }

    /**
     * Releases the card, Moloco and tab subscriptions and the presenter's reference before the
     * binding is dropped.
     */
    override fun onDestroyView() {
        cardSection?.removeDispose()
        expCardSection?.removeDispose()
        lionTabDisposable?.dispose()
        molocoSection?.disposables?.dispose()
        tabDisposable?.dispose()
        presenter.view = null
        _binding = null
        super.onDestroyView()
    }

    /** Shows the sections of the loaded data, or the no-data row if it could not be [loaded]. */
    fun showSections(loaded: Boolean) {
        // Helpers that build section parameters whose header or item layout is the given resource.
        val header = { layout: Int -> SectionParameters.builder().headerResourceId(layout).build() }
        val item = { layout: Int -> SectionParameters.builder().itemResourceId(layout).build() }
        // the sticky tabs are emptied and refilled below: the old sections' tabs stop following
        // them, their scroll listeners stop and the sticky rows start hidden
        lionTabDisposable?.dispose()
        tabDisposable?.dispose()
        lionTabScrollEvent?.let { lionStickyTab.viewTreeObserver.removeOnScrollChangedListener(it) }
        tabScrollEvent?.let { stickyTab.viewTreeObserver.removeOnScrollChangedListener(it) }
        lionStickyTab.isVisible = false
        stickyTab.isVisible = false
        // Three outcomes: a load with is_main_hyper false gives the express form, any other load
        // gives the mart form, and a failed load gives a single no-data row in either form.
        val sections: List<BaseSection<in MainActivity, *>> = if (loaded && !isMainHyper) {
            expressSections(header)
        } else if (loaded) {
            // Kept in cardSection so onDestroyView can release its subscriptions.
            cardSection = MainHomeCardPromotionSection(params = header(R.layout.main_home_card_promotion_section))
            // Five sections always lead the mart form; each optional one after them appears only
            // when its C.main list is non-empty, since takeIf yields null and listOfNotNull drops
            // it.
            listOf<BaseSection<in MainActivity, *>>(
                MainHomeFirstHyperStoreInfoSection(params = SectionParameters.builder().build()),
                MainHomeFirstQuickBannerSection(params = header(R.layout.main_home_first_quick_banner_header)),
                MainHomeFirstBannerSection(params = header(R.layout.main_home_first_banner_header)),
                cardSection!!,
                MainHomeFirstEmptyLineSection(params = item(R.layout.common_empty_line)).apply { items = mutableListOf("") }
            ) + listOfNotNull<BaseSection<in MainActivity, *>>(
                MainHomeFirstFixSection(params = header(R.layout.main_home_first_fix_section)).takeIf { C.main.fix_items.size() > 0 }?.apply {
                    mainHomeFirstFragment = this@MainHomeFirstFragment
                    // One tab per fix_items entry, named by its tabName; getTabName later searches
                    // the same list to find an item's tab.
                    tabNames = C.main.fix_items.getAsList().map { it.pathString("tabName") }
                },
                MainHomeFirstLionStickySection(params = header(R.layout.main_home_first_lion_sticky)).takeIf { C.main.lion_items.size() > 0 }?.apply {
                    mainHomeFirstFragment = this@MainHomeFirstFragment
                    tabNames = C.main.lion_items.getAsList().map { it.pathString("tabName") }
                    // The lion section gets lionStickyTab as its sticky row, emptied first so that
                    // tabs from an earlier build don't pile up under the new ones.
                    stickyTab = lionStickyTab.also { it.removeAllTabs() }
                    // Each name gets a custom lion tab view, spaced like the list's tabs and added
                    // in order, so tab index i means the same entry in both rows.
                    stickyTabBindingList = tabNames.mapIndexed { index, name -> stickyTab.bind<MainCustomLionTabBinding>(R.layout.main_custom_lion_tab).also {
                        it.tvTitle.text = name
                        spaceTab(it.llTab, index, tabNames.size)
                        stickyTab.addTab(stickyTab.newTab().setCustomView(it.root))
                    } }.toMutableList()
                    // Saved for setLionItem.
                    lionSection = this
                },
                MainHomeFirstLionBottomBannerSection(params = header(R.layout.main_home_first_banner_header)),
                MainHomeFirstSimplusSection(params = header(R.layout.main_home_first_simplus_section)).apply {
                    mainHomeFirstFragment = this@MainHomeFirstFragment
                },
                MolocoMainSection(header(R.layout.moloco_main_header)).apply {
                    mainHomeFirstFragment = this@MainHomeFirstFragment
                    // Saved so onDestroyView can dispose its subscriptions.
                    molocoSection = this
                },
                MainHomeFirstStickySection(params = header(R.layout.main_home_first_sticky_header)).takeIf { C.main.theme_menu.size() > 0 }?.apply {
                    mainHomeFirstFragment = this@MainHomeFirstFragment
                    tabNames = C.main.theme_menu.getAsList().map { it.pathString("themeNm") }
                    // Qualified with the fragment because inside apply a bare stickyTab would mean
                    // the section's own property.
                    stickyTab = this@MainHomeFirstFragment.stickyTab.also { it.removeAllTabs() }
                    stickyTabBindingList = tabNames.mapIndexed { index, name -> stickyTab.bind<MainCustomTabBinding>(R.layout.main_custom_tab).also {
                        it.tvTitle.text = name
                        spaceTab(it.llTab, index, tabNames.size)
                        stickyTab.addTab(stickyTab.newTab().setCustomView(it.root))
                    } }
                    // Drops the previous theme's items before the first theme is requested again.
                    mainHomeFirstSection.items.clear()
                    // Loads the first theme_menu entry as a tab change at offset 0 with no loading
                    // indicator; isMore false skips the loading and count guards.
                    reqMainItem(false, C.main.theme_menu[0].asJsonObject.pathString("themeId"), true, false, 0, 0)
                },
                mainHomeFirstSection
            )
        } else {
            // A failed load replaces every section with the no-data row, given one empty-string
            // item to show.
            listOf<BaseSection<in MainActivity, *>>(MainHomeFirstnoDataSection(params = item(R.layout.common_nodata)).apply {
                visibleNodata = true
                items = mutableListOf("")
            })
        }
        // Sections are swapped wholesale, so notifyDataSetChanged is used because any position may
        // have changed.
        sectionAdapter.removeAllSections()
        sections.forEach {
            // The cast throws if the fragment is detached or hosted by an activity that is not
            // MainActivity.
            it.handler = activity as MainActivity
            sectionAdapter.addSection(it)
        }
        sectionAdapter.notifyDataSetChanged()
    }

    /** The express form: store header, categories, affiliate cards, lower-theme title, tabs and items. */
    private fun expressSections(header: (Int) -> SectionParameters): List<BaseSection<in MainActivity, *>> {
        // Releases the previous express card section's subscriptions before replacing it.
        expCardSection?.removeDispose()
        expCardSection = MainHomeExpressCardPromotionSection(params = header(R.layout.main_home_express_card_promotion_section))
        // Six sections always lead the express form; the tab section is added only when
        // expLowerThemeTabList is non-empty, and the shared lower-theme section always comes last.
        return listOf<BaseSection<in MainActivity, *>>(
            MainHomeFirstHyperStoreInfoSection(params = SectionParameters.builder().build()),
            MainHomeExpressCategorySection(params = header(R.layout.main_home_express_category_section)),
            expCardSection!!,
            MainHomeFirstSimplusSection(params = header(R.layout.main_home_first_simplus_section)).apply {
                mainHomeFirstFragment = this@MainHomeFirstFragment
            },
            MolocoMainSection(header(R.layout.moloco_main_header)).apply {
                mainHomeFirstFragment = this@MainHomeFirstFragment
                molocoSection = this
            },
            MainHomeExpressLowerThemeTitleSection(params = header(R.layout.main_home_express_lower_theme_header))
                .apply { headerItems = C.main.expLowerThemeTitle }
        ) + listOfNotNull(
            MainHomeExpressLowerThemeTabSection(params = header(R.layout.main_home_express_lower_theme_tab_header))
                .takeIf { C.main.expLowerThemeTabList.size() > 0 }?.apply {
                    mainHomeFirstFragment = this@MainHomeFirstFragment
                    tabNames = C.main.expLowerThemeTabList.getAsList().map { it.pathString("dispNm") }
                    // This is the same shared stickyTab the curation tabs use, so only one form's
                    // tabs are in it at a time.
                    stickyTab = this@MainHomeFirstFragment.stickyTab.also { it.removeAllTabs() }
                    stickyTabBindingList = tabNames.mapIndexed { index, name -> stickyTab.bind<MainCustomTabBinding>(R.layout.main_custom_tab).also {
                        it.tvTitle.text = name
                        spaceTab(it.llTab, index, tabNames.size)
                        stickyTab.addTab(stickyTab.newTab().setCustomView(it.root))
                    } }.toMutableList()
                },
            mainHomeExpressLowerThemeSection
        ).also {
            // Empties the lower-theme list on each build, before its first page is requested.
            mainHomeExpressLowerThemeSection.setPage(listOf(), 0, true)
            // Requests the first page of the first tab's dispId as a reset; with no tabs nothing
            // loads and the list stays empty.
            C.main.expLowerThemeTabList.firstOrNull()?.let { reqLowerThemeItem(0, it.asJsonObject.pathString("dispId"), true, false, 0) }
        }
    }

    /**
     * Loads the items of the express lower theme [dispId] from [offset] into the list below its tabs:
     * a new list if [reset], else the next page while the theme has more than [totalCount] shown.
     */
    fun reqLowerThemeItem(offset: Int, dispId: String, reset: Boolean, showLoading: Boolean, totalCount: Int) {
        // Reset requests always go out, even while one is in flight; paging requests stop while
        // one is loading or once offset reaches totalCount, for example offset 30 of 30.
        if (!reset && (lowerThemeLoading || offset >= totalCount)) return
        // Recorded before the request so the success check can drop replies for a theme that is no
        // longer current.
        themeId = dispId
        lowerThemeLoading = true
        presenter.get {
            url = "data/main/expLowerThemeItemUrl".getAsApi()
            // Turns the item offset into a 1-based page by integer division: offset 0 gives page
            // 1, and offset 25 gives page 3.
            params = mapOf("dispId" to dispId, "page" to offset / LOWER_THEME_PAGE + 1, "size" to LOWER_THEME_PAGE)
            this.showLoading = showLoading
            success = {
                if (dispId == themeId) {
                    // A missing or non-array itemList counts as an empty page, and a missing
                    // totalCount counts as 0.
                    val page = (it.path("itemList") as? JsonArray)?.getAsList() ?: listOf()
                    mainHomeExpressLowerThemeSection.setPage(page, it.path("totalCount")?.asInt ?: 0, reset)
                    sectionAdapter.notifyDataSetChanged()
                }
            }
            // Clears the flag that blocks further page requests.
            finish = { lowerThemeLoading = false }
        }
    }

    companion object {
        /**
         * Items per lower-theme page, and the divisor that turns offsets into page numbers.
         */
        const val LOWER_THEME_PAGE = 10
    }

    /** The name of the tab of the section [sectionId] whose items hold [item]. */
    fun getTabName(item: JsonObject, sectionId: Int): String {
        // Any sectionId other than the fix item section's makes the search use lion_items.
        val tabs = if (sectionId == MainHomeFirstFixItemSection.SECTION_ID) C.main.fix_items else C.main.lion_items
        // Picks the first tab whose itemList holds an element equal to item (Gson compares
        // JsonObjects by content); if none matches, the name is empty.
        return tabs.getAsList().firstOrNull { (it.path("itemList") as? JsonArray)?.contains(item) == true }?.pathString("tabName") ?: ""
    }

    /** Spaces sticky tab [index] of [count] as the list rows' tabs stand: 20dp from the row's ends, 8dp apart. */
    private fun spaceTab(llTab: View, index: Int, count: Int) = llTab.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        // Only the first tab gets the 20dp start margin; with 3 tabs, index 0 has start 20 and end
        // 8, index 1 has end 8, and index 2 has end 20.
        marginStart = if (index == 0) 20.dp2px else 0
        // index > 0 gives a lone tab an 8dp end margin rather than 20dp.
        marginEnd = if (index == count - 1 && index > 0) 20.dp2px else 8.dp2px
    }

    /** Whether the tab row [tabs] of the header of [section] has scrolled above the top of the list. */
    fun isAboveTop(section: Section, tabs: View): Boolean {
        // Once the view is destroyed there is no list, so the answer is not above.
        val list = _binding?.rvList ?: return false
        // a header not laid out in the list is above it if it comes before the first row shown
        if (list.findContainingViewHolder(tabs) == null) {
            // If the tab row is not inside any of the list's view holders, compare the section's
            // adapter position with the first visible one; a section at 5 with row 8 first visible
            // counts as above.
            return sectionAdapter.getSectionPosition(section) < (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        }
        // Otherwise maps the tab row's bounds into the list's coordinates; a negative top means it
        // reaches above the list's top edge.
        return Rect().also { tabs.getDrawingRect(it); list.offsetDescendantRectToMyCoords(tabs, it) }.top < 0
    }

    /** Shows the lion tab [pos] ([name]) afresh with its items. */
    fun setLionItem(pos: Int, name: String) {
        // Rebinds only the view pager page at pos; with no lion section or adapter yet, nothing
        // happens.
        lionSection?.viewPager?.adapter?.notifyItemChanged(pos)
    }

    /**
     * Loads the items of the curation theme [themeId] into the product list: afresh if [isTabChange],
     * else ([isMore]) its next page while fewer than [totalCount] of them ([size] now) are loaded.
     */
    fun reqMainItem(isMore: Boolean, themeId: String, isTabChange: Boolean, showLoading: Boolean, totalCount: Int, size: Int) {
        // A first load or tab change (isMore false) always requests; more-requests stop while one
        // is loading or once size reaches totalCount.
        if (isMore && (loadingMainItem || size >= totalCount)) return
        // Recorded so the scroll listener keeps paging this same theme.
        this.themeId = themeId
        loadingMainItem = true
        // A tab change starts at offset 0, and showMainItem treats offset 0 as a new list;
        // otherwise the next page starts after the size items already loaded.
        presenter.reqMainItem(themeId, if (isTabChange) 0 else size, showLoading)
    }

    /** Shows the [items] of the theme page that starts at [offset]; the theme has [totalCount]. */
    fun showMainItem(offset: Int, items: List<JsonObject>, totalCount: Int) {
        // Cleared first so the next scroll can request more.
        loadingMainItem = false
        // Offset 0 marks a fresh theme and replaces the items; any other offset appends, so offset
        // 20 adds to the 20 items shown.
        if (offset == 0) mainHomeFirstSection.items.clear()
        mainHomeFirstSection.items.addAll(items)
        mainHomeFirstSection.themeTotal = totalCount
        sectionAdapter.notifyDataSetChanged()
    }
}
