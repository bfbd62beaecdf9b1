/*
 * Shows Simplus products grouped into tabs, with a ViewPager2 that holds one page per tab. When a
 * header holder is created, it hides its views and clears the shared simplus data. It then picks
 * "HYPER" or "EXP" from a stored preference and asks the fragment's presenter for data. The
 * presenter's callback runs setItem, which reads the tab names, builds the custom tab views,
 * attaches a nested pager section and subscribes to tab selection. The nested section reports each
 * tab's measured content height, which is cached by tab position and applied as the outer pager's
 * height whenever that tab is shown.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import android.annotation.SuppressLint
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding3.material.TabLayoutSelectionSelectedEvent
import com.jakewharton.rxbinding3.material.TabLayoutSelectionUnselectedEvent
import com.jakewharton.rxbinding3.material.selectionEvents
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.main.MainActivity
import com.prinotix.homeplus.activity.main.fragment.MainHomeFirstFragment
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.databinding.MainCustomLionTabBinding
import com.prinotix.homeplus.databinding.MainHomeFirstSimplusSectionBinding
import com.prinotix.homeplus.utils.SectionSetter
import com.prinotix.homeplus.utils.addSection
import com.prinotix.homeplus.utils.asColor
import com.prinotix.homeplus.utils.asString
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.bold
import com.prinotix.homeplus.utils.dp2px
import com.prinotix.homeplus.utils.getAsList
import com.prinotix.homeplus.utils.gone
import com.prinotix.homeplus.utils.gson
import com.prinotix.homeplus.utils.overScrollModeNever
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.regular
import com.prinotix.homeplus.utils.setColorChange
import com.prinotix.homeplus.utils.show
import com.prinotix.homeplus.utils.preference.EncPrefs
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import pyxis.uzuki.live.richutilskt.utils.RConstructorBuilder

/**
 * The section's state (tabs, pager, height cache) is kept on the section rather than the holder,
 * so getTabName and getTabSelectPos can read it and cached heights outlive a rebuilt holder.
 */
@Keep
class MainHomeFirstSimplusSection(
    val id: Int = 0, params: SectionParameters
) : BaseSection<MainActivity, String>(params) {

    companion object {
        /**
         * SECTION_ID is bound into the header layout, and SECTION_TITLE is sent as the section
         * label with each user tab change tracking call.
         */
        const val SECTION_ID = 33
        const val SECTION_TITLE = "가성비갑Simplus상품놓치지마세요!"
    }

    /**
     * Must be assigned before any header holder is built, because the holder's init calls its
     * presenter at once and an unset lateinit throws there.
     */
    lateinit var mainHomeFirstFragment: MainHomeFirstFragment

    /**
     * Stays null until setItem receives data with at least one tab, so getTabName returns "" and
     * getTabSelectPos returns -1 until then.
     */
    private var mainTab: TabLayout? = null
    /**
     * Assigned only in setItem's non-empty branch, so reading it, or viewPager, before tab data
     * arrives throws UninitializedPropertyAccessException.
     */
    lateinit var mainVp2Contents: ViewPager2

    lateinit var mainHomeFirstSimplusItemSection: MainHomeFirstSimplusItemSection

    /**
     * Titles from the latest setItem run, in rangeItemDetailInfos order; they also become the
     * nested pager section's items, one page per tab.
     */
    var tabNames: List<String> = emptyList()
    /**
     * Index i holds the binding for tab position i, which is how selection events and getTabName
     * map a tab position to its title view.
     */
    val tabBindingList: MutableList<MainCustomLionTabBinding> = mutableListOf()
    var firstLoad = true

    // 탭별 측정된 컨텐츠 높이(px). 캐시 히트 시 vp2Contents 높이를 즉시 적용한다.
    private val tabMaxHeights = SparseIntArray()

    /**
     * Returns the selected tab's shown title with every space removed, e.g. "Weekly Best" becomes
     * "WeeklyBest"; it returns "" when there is no tab layout, no selection (-1), or the position
     * is past the end of tabBindingList.
     */
    fun getTabName(): String {
        mainTab?.let { tab ->
            if (tab.selectedTabPosition > -1 && tabBindingList.size > tab.selectedTabPosition) {
                return tabBindingList[tab.selectedTabPosition].tvTitle.text.toString().replace(" ", "").trim()
            }
        }
        return ""
    }

    /**
     * Uses the same guard as getTabName and returns the selected position, or -1 when the guard
     * fails.
     */
    fun getTabSelectPos(): Int {
        mainTab?.let { tab ->
            if (tab.selectedTabPosition > -1 && tabBindingList.size > tab.selectedTabPosition) {
                return tab.selectedTabPosition
            }
        }
        return -1
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    val viewPager: ViewPager2 get() = mainVp2Contents

    /**
     * Rebinding only reapplies the current page; the tabs and pager are built in init and in the
     * data callback.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder is HeaderViewHolder) {
            holder.bind()
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = itemView.bind<MainHomeFirstSimplusSectionBinding>()

        /**
         * Accepts a stored Boolean, a String parsed as a JSON boolean ("false" gives false), or a
         * JsonObject, JsonArray, List or Map serialized and parsed again; a missing key, prefs not
         * ready, or any failed step yields true.
         */
        val isMainHyper: Boolean =
            if (EncPrefs.isReady() && EncPrefs.contains("is_main_hyper")) {
                EncPrefs.raw("is_main_hyper").let { raw ->
                    (raw as? Boolean) ?: (raw as? String)?.let { s ->
                        runCatching { gson.fromJson<Boolean>(s, object : TypeToken<Boolean>() {}.type) }.getOrNull()
                    } ?: run {
                        if (raw is JsonObject || raw is JsonArray || raw is List<*> || raw is Map<*, *>) {
                            runCatching { gson.toJson(raw) }.getOrNull()
                                ?.let { ser ->
                                    runCatching { gson.fromJson<Boolean>(ser, object : TypeToken<Boolean>() {}.type) }.getOrNull()
                                }
                        } else null
                    } ?: true // 기본값 true
                }
            } else {
                true
            }

        /**
         * Runs each time a header holder is created, so every new holder repeats the data request
         * and builds its own tabs in the callback.
         */
        init {
            binding.handler = handler
            binding.sectionId = SECTION_ID

            // The when yields only the store code: "HYPER" when isMainHyper is true, otherwise
            // "EXP".
            when {
                isMainHyper -> {
                    if (C.user.login.get() == true) {
                        // 매장 ID를 조회하지만 결과는 사용하지 않는다.
                        try {
                            C.user.storeIds.path("hyper/storeId")?.asString ?: ""
                        } catch (e: Exception) {
                            ""
                        }
                    }
                    "HYPER"
                }

                else -> {
                    if (C.user.login.get() == true) {
                        try {
                            C.user.storeIds.path("exp/storeId")?.asString ?: ""
                        } catch (e: Exception) {
                            ""
                        }
                    }
                    "EXP"
                }
            }.let { storeCode ->
                binding.simplusTitle.gone()
                binding.tabs.gone()
                binding.vp2Contents.gone()
                binding.vPrivateBottom.gone()
                // Cleared so that if the request leaves no rangeItemDetailInfos, setItem finds an
                // empty array and the views hidden above stay hidden.
                C.main.simplusItems = JsonObject()

                // setItem runs only when the presenter invokes this callback.
                mainHomeFirstFragment.getPresenter().reqSimplusData(
                    storeCode
                ) {
                    setItem()
                }
            }
        }

        @SuppressLint("CheckResult")
        fun setItem() {
            val simplusItems = C.main.simplusItems
            // A missing path, or a value that asJsonArray cannot convert and throws on, falls back
            // to an empty array.
            val rangeItemDetailInfos = try {
                simplusItems.path("rangeItemDetailInfos")?.asJsonArray ?: JsonArray()
            } catch (e: Exception) {
                JsonArray()
            }

            // One name per entry; an entry without tabName gives "".
            tabNames = rangeItemDetailInfos.getAsList().map { it.asString("tabName", "") }

            if (rangeItemDetailInfos.size() > 0 && tabNames.isNotEmpty()) {
                binding.simplusTitle.show()
                binding.tabs.show()
                binding.vp2Contents.show()

                binding.simplusTitle.setColorChange("simplus 상품", "#df0011")

                var tabPos = 0
                mainTab = binding.tabs
                // A header holder made again starts the list afresh with its own tabs.
                tabBindingList.clear()
                // tabPos counts from 1. With three tabs the margins are (start 20dp, end 8dp), (0,
                // 8dp), (0, 20dp). A single tab takes only the first branch, so its end margin is
                // 8dp.
                tabNames.forEach { tabName ->
                    tabPos++

                    val tabBinding = binding.tabs.bind<MainCustomLionTabBinding>(R.layout.main_custom_lion_tab)

                    tabBinding.tvTitle.text = tabName

                    // TabLayout selects the first tab added, which is the selection the
                    // subscription below replays.
                    val tab = binding.tabs.newTab().setCustomView(tabBinding.root)
                    binding.tabs.addTab(tab)

                    // 첫째 탭, 마지막 탭 margin 조정
                    if (tabPos == 1) {
                        tabBinding.llTab.run {
                            (layoutParams as ViewGroup.MarginLayoutParams).let {
                                it.marginStart = 20.dp2px
                                it.marginEnd = 8.dp2px
                                layoutParams = it
                            }
                        }
                    } else {
                        tabBinding.llTab.run {
                            (layoutParams as ViewGroup.MarginLayoutParams).let {
                                it.marginStart = 0
                                it.marginEnd = if (tabPos == tabNames.size) 20.dp2px else 8.dp2px
                                layoutParams = it
                            }
                        }
                    }

                    tabBindingList.add(tabBinding)
                }

                // 내부 ViewPager2에 섹션을 부착한다.
                val setter = SectionSetter().apply {
                    params = { itemResourceId(R.layout.main_home_first_simplus_view_pager_item_section) }
                }
                val mainHomeFirstSimplusViewPagerSection = (RConstructorBuilder(MainHomeFirstSimplusViewPagerSection::class.java)
                    .addParameter(Int::class.java, setter.sectionId)
                    .addParameter(SectionParameters::class.java, setter.params(SectionParameters.builder()).build())
                    .newInstance() as MainHomeFirstSimplusViewPagerSection).apply {
                    // The nested section shares the handler and fragment and reports back through
                    // two callbacks. A page selection applies any cached height, and a measured
                    // maximum goes to onTabMaxContentHeight.
                    handler = this@MainHomeFirstSimplusSection.handler
                    mainHomeFirstFragment = this@MainHomeFirstSimplusSection.mainHomeFirstFragment
                    items = tabNames.toMutableList()
                    onInnerPageSelected = { tabPosition -> applyCachedHeight(tabPosition) }
                    onTabMaxContentHeightMeasured = { tabPosition, contentMaxHeight ->
                        onTabMaxContentHeight(tabPosition, contentMaxHeight)
                    }
                }
                binding.vp2Contents.addSection { mainHomeFirstSimplusViewPagerSection }
                // Swiping is off, so the outer page changes only through tab selection.
                binding.vp2Contents.isUserInputEnabled = false
                binding.vp2Contents.overScrollModeNever()
                // Starts on page 0, matching the first tab that TabLayout selected automatically.
                binding.vp2Contents.setCurrentItem(0, false)
                mainVp2Contents = binding.vp2Contents

                // Each holder skips the first tab that its subscription replays.
                firstLoad = true
                binding.tabs.selectionEvents().subscribe {
                    when (it) {
                        is TabLayoutSelectionSelectedEvent -> {
                            // A selected tab turns white and bold; an unselected one goes back to
                            // grey and regular below.
                            tabBindingList[it.tab.position].run {
                                tvTitle.setTextColor("#ffffff".asColor)
                                tvTitle.bold(true)

                                // The holder's first selected event replays the tab picked when
                                // the first tab was added, while the pager is already at page 0;
                                // skipping paging, page reset and tracking there keeps the initial
                                // selection from being logged as a user tab change.
                                if (!firstLoad) {
                                    binding.vp2Contents.setCurrentItem(it.tab.position, false)
                                    // 선택된 탭의 내부 ViewPager2(vp2_simplus)를 첫 페이지로 되돌린다.
                                    mainVp2Contents.post {
                                        // A ViewPager2's child 0 is its internal RecyclerView,
                                        // whose layout manager holds the page views.
                                        val rv = mainVp2Contents.getChildAt(0) as? RecyclerView
                                        val viewHolder = rv?.layoutManager?.findViewByPosition(it.tab.position)
                                        if (viewHolder != null) {
                                            viewHolder.findViewById<ViewPager2>(R.id.vp2_simplus)?.setCurrentItem(0, false)
                                        }
                                    }

                                    // 이미 측정된 탭이면 즉시 적용
                                    applyCachedHeight(it.tab.position)

                                    // Throws if the section's handler is null when a user changes
                                    // tabs.
                                    this@MainHomeFirstSimplusSection.handler!!.mixpanelSetTrackAddition(
                                        getTabName(),
                                        SECTION_TITLE
                                    )
                                }

                                // Cleared after the holder's first selection, so every later
                                // selection is treated as user driven.
                                firstLoad = false
                            }
                        }

                        is TabLayoutSelectionUnselectedEvent -> {
                            tabBindingList[it.tab.position].run {
                                tvTitle.setTextColor("#666666".asColor)
                                tvTitle.regular(true)
                            }
                        }
                        else -> {}
                    }
                }

                // 초기 탭이 이미 측정되어 있으면 즉시 적용
                applyCachedHeight(0)
            }
        }

        /**
         * 현재 페이지를 애니메이션 없이 다시 지정한다.
         */
        fun bind() {
            binding.vp2Contents.setCurrentItem(binding.vp2Contents.currentItem, false)
        }

        /**
         * 캐시된 탭 컨텐츠 높이를 vp2Contents 높이로 즉시 적용
         */
        private fun applyCachedHeight(tabPosition: Int) {
            // Only positive heights are stored, so 0 means the tab was not measured and nothing
            // changes.
            val cachedHeight = tabMaxHeights.get(tabPosition, 0)
            // The equality check avoids needless layout passes when the same tab height is applied
            // again.
            if (cachedHeight > 0 && binding.vp2Contents.layoutParams.height != cachedHeight) {
                binding.vp2Contents.layoutParams = binding.vp2Contents.layoutParams.apply {
                    height = cachedHeight
                }
                (binding.vp2Contents.parent as? View)?.requestLayout()
                binding.vp2Contents.requestLayout()
            }
        }

        /**
         * 탭의 최대 컨텐츠 높이에 점 인디케이터(ll_simplus_dots) 높이를 더해 캐시하고 vp2Contents 높이로 적용
         */
        private fun onTabMaxContentHeight(tabPosition: Int, contentMaxHeight: Int) {
            // Reports of zero or less are ignored and never cached.
            if (contentMaxHeight <= 0) return

            // If the tab's page view is not laid out yet, the measurement is dropped uncached, and
            // a later report can fill it.
            val contentRV = binding.vp2Contents.getChildAt(0) as? RecyclerView ?: return
            val targetViewHolder = contentRV.layoutManager?.findViewByPosition(tabPosition)
            if (targetViewHolder == null) return
            val dots = targetViewHolder.findViewById<View>(R.id.ll_simplus_dots)

            val indicatorHeight = if (dots.visibility == View.VISIBLE) {
                // Uses measuredHeight when positive, otherwise height. Example: content 600px with
                // the dots visible and measured at 40 gives 640 cached and applied; with the dots
                // hidden it gives 600.
                dots.measuredHeight.takeIf { it > 0 } ?: dots.height
            } else {
                0
            }
            val desiredHeight = (contentMaxHeight + indicatorHeight).coerceAtLeast(0)

            if (desiredHeight <= 0) return

            tabMaxHeights.put(tabPosition, desiredHeight)
            applyCachedHeight(tabPosition)
        }
    }
}
