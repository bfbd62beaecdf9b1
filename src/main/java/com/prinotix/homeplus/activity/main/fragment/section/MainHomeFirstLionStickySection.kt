/*
 * Builds a list header with a row of custom tabs, one per entry in tabNames, above a pager of lion
 * items, and keeps that row in step with a separate sticky tab row. The header holder's init block
 * does all the wiring. It fills tabBindingList, subscribes to selection events on both tab rows so
 * that picking a tab in one selects the same position in the other, and registers a scroll
 * listener that shows the sticky row. A selection made after the first one moves the pager, asks
 * the fragment to load that tab's items, logs an analytics event and, unless a stored one-shot
 * flag says otherwise, makes the handler's track call. stickyTab, stickyTabBindingList,
 * mainHomeFirstFragment, handler and tabNames must all be set before a header holder is created,
 * because init reads them.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.Keep
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding3.material.TabLayoutSelectionSelectedEvent
import com.jakewharton.rxbinding3.material.TabLayoutSelectionUnselectedEvent
import com.jakewharton.rxbinding3.material.selectionEvents
import com.jakewharton.rxbinding3.viewpager2.pageSelections
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.main.MainActivity
import com.prinotix.homeplus.activity.main.fragment.MainHomeFirstFragment
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.databinding.MainCustomLionTabBinding
import com.prinotix.homeplus.databinding.MainHomeFirstLionStickyBinding
import com.prinotix.homeplus.utils.SectionSetter
import com.prinotix.homeplus.utils.addSection
import com.prinotix.homeplus.utils.asColor
import com.prinotix.homeplus.utils.asList
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.bold
import com.prinotix.homeplus.utils.dp2px
import com.prinotix.homeplus.utils.encDelete
import com.prinotix.homeplus.utils.gson
import com.prinotix.homeplus.utils.overScrollModeNever
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.preference.EncPrefs
import com.prinotix.homeplus.utils.regular
import com.prinotix.homeplus.utils.save
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import pyxis.uzuki.live.richutilskt.utils.RConstructorBuilder

/**
 * 사자 탭 헤더 섹션 (상단 sticky 탭과 선택 상태를 맞춘다)
 */
@Keep
class MainHomeFirstLionStickySection(
    val id: Int = 0,
    params: SectionParameters
) : BaseSection<MainActivity, String>(params) {

    companion object {
        /**
         * Stamped onto the header binding as its sectionId.
         */
        const val SECTION_ID = 24

        /**
         * Sent as the item_section analytics value and as the section argument of the track call.
         */
        const val SECTION_TITLE = "사자, 어머 이건 꼭 사자"
    }

    /**
     * Points at the tab row of the most recently created header holder, and stays null until one
     * exists, which is what tabName checks first.
     */
    private var mainTab: TabLayout? = null

    lateinit var stickyTab: TabLayout

    lateinit var mainVp2Contents: ViewPager2

    /**
     * Returns the title of the selected main tab, or "" when there is no holder yet, no tab is
     * selected (position -1), or the position is past tabBindingList. For example, with three tabs
     * and position 1 it returns the second title.
     */
    val tabName: String
        get() = if (mainTab != null && mainTab?.selectedTabPosition!! > -1 && tabBindingList.size > mainTab?.selectedTabPosition!!)
            tabBindingList[mainTab?.selectedTabPosition!!].tvTitle.text.toString() else ""

    val viewPager: ViewPager2
        get() = mainVp2Contents

    /**
     * Indexed by tab position in the selection handler, so it must hold one binding per tab in
     * tabNames order.
     */
    val tabBindingList = mutableListOf<MainCustomLionTabBinding>()
    /**
     * The sticky handler indexes this by the sticky row's tab position, so it needs an entry for
     * every sticky tab.
     */
    var stickyTabBindingList = mutableListOf<MainCustomLionTabBinding>()

    /**
     * Holds the last visibility computed by the scroll listener.
     */
    var stickyTabVisible = false

    lateinit var mainHomeFirstLionItemSection: MainHomeFirstLionItemSection

    var headerItems: JsonArray = C.main.lion_items

    lateinit var mainHomeFirstFragment: MainHomeFirstFragment

    /**
     * Gives one tab per entry and also becomes the item section's item list, and it is read only
     * when a holder is created.
     */
    var tabNames: List<String> = listOf()

    var firstLoad = true

    /**
     * Every header view gets the holder whose init wires tabs, pager and listeners.
     */
    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    /**
     * Only HeaderViewHolder instances are re-bound, and binding only re-applies the current pager
     * page.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder is HeaderViewHolder) {
            holder.bind()
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = itemView.bind<MainHomeFirstLionStickyBinding>()

        init {
            binding.handler = handler
            binding.sectionId = SECTION_ID

            val tabs = binding.tabs
            mainTab = tabs
            // A header holder made again starts the list afresh with its own tabs.
            tabBindingList.clear()
            tabNames.forEachIndexed { index, it ->
                val tabBinding = tabs.bind<MainCustomLionTabBinding>(R.layout.main_custom_lion_tab)
                tabBinding.tvTitle.text = it
                tabs.addTab(tabs.newTab().setCustomView(tabBinding.root))
                // Spacing gives the row 20dp outer edges and 8dp gaps: the first tab gets 20dp
                // start and 8dp end, the last gets 0 and 20dp, and the middle tabs get 0 and 8dp.
                // A single tab takes only the first branch, so it gets 20dp start and 8dp end.
                if (index == 0) {
                    tabBinding.llTab.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginStart = 20.dp2px
                        marginEnd = 8.dp2px
                    }
                } else if (index == tabNames.size - 1) {
                    tabBinding.llTab.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginStart = 0
                        marginEnd = 20.dp2px
                    }
                } else {
                    tabBinding.llTab.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginStart = 0
                        marginEnd = 8.dp2px
                    }
                }
                tabBindingList.add(tabBinding)
            }
            // Each holder skips the first tab that its subscription replays.
            firstLoad = true
            tabs.selectionEvents().subscribe {
                // tabBindingList holds this holder's bindings, one per tab in tabNames order.
                val tabBinding = tabBindingList[it.tab.position]
                when (it) {
                    is TabLayoutSelectionSelectedEvent -> {
                        tabBinding.tvTitle.setTextColor("#ffffff".asColor)
                        tabBinding.tvTitle.bold(true)

                        // Mirrors the choice onto the sticky row. The sticky handler then selects
                        // this same tab again, which TabLayout reports as a reselection, so that
                        // event falls into the else branch and the two rows stop echoing.
                        stickyTab.getTabAt(it.tab.position)?.select()

                        // The first selected event replays the tab picked when the first tab was
                        // added; skipping it keeps that initial selection from moving the pager,
                        // reloading items or logging analytics.
                        if (!firstLoad) {
                            // Jumps without smooth scrolling, since the pager itself takes no user
                            // swipes.
                            binding.vp2Contents.setCurrentItem(it.tab.position, false)
                            mainHomeFirstFragment.setLionItem(
                                it.tab.position,
                                tabNames[it.tab.position]
                            )
                            // The analytics event carries the section title and the tapped tab
                            // title, fills the promotion and store fields with empty strings, and
                            // takes the screen location and title from handler.
                            val bundle = Bundle()
                            bundle.putString(
                                "item_section",
                                SECTION_TITLE
                            )
                            bundle.putString(
                                "click_value",
                                tabBinding.tvTitle.text.toString()
                            )
                            bundle.putString("promotion_id", "")
                            bundle.putString("promotion_name", "")
                            bundle.putString("store_type", "")
                            bundle.putString(
                                "page_location",
                                handler!!.gaScreenLocation
                            )
                            bundle.putString(
                                "page_title",
                                handler!!.gaScreenTitle
                            )
                            handler!!.logEvent("item_section_btn", bundle)

                            var lionTabRefresh = false

                            // 저장된 플래그는 한 번 읽은 뒤 지운다
                            if (EncPrefs.isReady() && EncPrefs.contains("mixpanel_lion_refresh")) {
                                // The stored value may be a Boolean, a JSON string, or a
                                // structured JSON or collection value. Each form is tried in turn,
                                // and any failure yields null. For example, the string "true"
                                // parses to true and suppresses the track call.
                                val raw = EncPrefs.raw("mixpanel_lion_refresh")
                                val saved: Boolean? = raw as? Boolean
                                    ?: (raw as? String)?.let { json ->
                                        runCatching {
                                            gson.fromJson<Boolean>(json, object : TypeToken<Boolean>() {}.type)
                                        }.getOrNull()
                                    }
                                    ?: if (raw is JsonObject || raw is JsonArray || raw is List<*> || raw is Map<*, *>) {
                                        runCatching { gson.toJson(raw) }.getOrNull()?.let { json ->
                                            runCatching {
                                                gson.fromJson<Boolean>(json, object : TypeToken<Boolean>() {}.type)
                                            }.getOrNull()
                                        }
                                    } else null
                                // The key is removed whether or not parsing succeeded, so the flag
                                // is read at most once.
                                encDelete("mixpanel_lion_refresh")
                                if (saved != null) {
                                    lionTabRefresh = saved
                                }
                            }

                            // Tracking runs when the flag is absent, unparseable or false.
                            if (!lionTabRefresh) {
                                handler!!.mixpanelSetTrackAddition(
                                    tabBinding.tvTitle.text.toString(),
                                    SECTION_TITLE
                                )
                            }
                            // Writing false afterwards means the next selection tracks unless
                            // something stores true in between.
                            false.save("mixpanel_lion_refresh")
                        }
                        // Cleared after the holder's first selected event, so every later
                        // selection, from the main or the sticky tab, goes through the block
                        // above.
                        firstLoad = false
                    }
                    is TabLayoutSelectionUnselectedEvent -> {
                        // Restores the inactive style on the tab that lost selection.
                        tabBinding.tvTitle.setTextColor("#666666".asColor)
                        tabBinding.tvTitle.regular(true)
                    }
                    else -> {}
                }
            }
            tabs.viewTreeObserver.addOnScrollChangedListener {

            }

            // Only the newest holder may drive the sticky row. Disposing the old subscription
            // stops an earlier holder from mirroring sticky selections onto a tab row that is no
            // longer shown.
            mainHomeFirstFragment.lionTabDisposable?.dispose()
            // Sticky selections only restyle the sticky tab and select the matching main tab, and
            // the main row's handler then does the paging and logging.
            mainHomeFirstFragment.lionTabDisposable = stickyTab.selectionEvents().subscribe {
                val tabBinding = stickyTabBindingList[it.tab.position]
                when (it) {
                    is TabLayoutSelectionSelectedEvent -> {
                        tabBinding.tvTitle.setTextColor("#ffffff".asColor)
                        tabBinding.tvTitle.bold(true)
                        tabs.getTabAt(it.tab.position)?.select()
                    }
                    is TabLayoutSelectionUnselectedEvent -> {
                        tabBinding.tvTitle.setTextColor("#666666".asColor)
                        tabBinding.tvTitle.regular(true)
                    }
                    else -> {}
                }
            }
            // Removes the previous holder's listener first, so repeated holder creation leaves
            // just one listener attached.
            mainHomeFirstFragment.lionTabScrollEvent?.let {
                stickyTab.viewTreeObserver.removeOnScrollChangedListener(it)
            }
            // The sticky row shows while this row has scrolled above the top of the list.
            mainHomeFirstFragment.lionTabScrollEvent = ViewTreeObserver.OnScrollChangedListener {
                stickyTabVisible = mainHomeFirstFragment.isAboveTop(this@MainHomeFirstLionStickySection, tabs)
                stickyTab.isVisible = stickyTabVisible
            }.also { stickyTab.viewTreeObserver.addOnScrollChangedListener(it) }

            // The item section is built through its (Int, SectionParameters) constructor with the
            // main_home_first_lion_item_section item layout. It then receives this section's
            // handler, its fragment and a copy of tabNames, so later changes to tabNames do not
            // reach it.
            val sectionSetter = SectionSetter().apply {
                params = { itemResourceId(R.layout.main_home_first_lion_item_section) }
            }
            mainHomeFirstLionItemSection = (RConstructorBuilder(MainHomeFirstLionItemSection::class.java)
                .addParameter(Int::class.java, sectionSetter.sectionId)
                .addParameter(
                    SectionParameters::class.java,
                    sectionSetter.params.invoke(SectionParameters.builder()).build()
                )
                .newInstance() as MainHomeFirstLionItemSection).apply {
                handler = this@MainHomeFirstLionStickySection.handler
                mainHomeFirstFragment = this@MainHomeFirstLionStickySection.mainHomeFirstFragment
                items = tabNames.toMutableList()
            }

            // The pager hosts just this item section. User swipes are turned off so that only tab
            // selection can change the page, and it starts on page 0.
            binding.vp2Contents.addSection { mainHomeFirstLionItemSection }
            binding.vp2Contents.isUserInputEnabled = false
            binding.vp2Contents.overScrollModeNever()
            binding.vp2Contents.setCurrentItem(0, false)
            // Without tabs, no page listener is attached.
            if (tabNames.isNotEmpty()) {
                binding.vp2Contents.pageSelections().subscribe {
                    // The page position indexes C.main.lion_items directly, so that array needs an
                    // entry at every page index.
                    val lionItem = C.main.lion_items[it]
                    // itemList 가 없거나 배열이 아니면 빈 목록을 쓴다
                    val itemList = try {
                        lionItem.path("itemList")?.asJsonArray?.asList ?: ArrayList<JsonObject>()
                    } catch (e: Exception) {
                        ArrayList<JsonObject>()
                    }
                    // Each page change replaces the shown items and removes any open tooltip.
                    this@MainHomeFirstLionStickySection.mainHomeFirstLionItemSection.selectedItems = itemList
                    this@MainHomeFirstLionStickySection.mainHomeFirstLionItemSection.removeTooltip()
                }
            }

            // Assigned last, so the viewPager getter fails until a holder's init has finished.
            mainVp2Contents = binding.vp2Contents
        }

        fun bind() {
            // Sets the pager to its current page without animation, which leaves the page
            // unchanged across re-binds.
            binding.vp2Contents.setCurrentItem(
                binding.vp2Contents.currentItem,
                false
            )
        }
    }
}
