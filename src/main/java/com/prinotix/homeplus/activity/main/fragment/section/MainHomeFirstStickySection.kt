/*
 * Builds a row of theme tabs inside a sectioned RecyclerView header and keeps it in step with a
 * sticky TabLayout supplied from outside. Each new header holder fills its tabs from tabNames and
 * selects the position the sticky row already shows. It then subscribes to both rows' selection
 * events, so selecting either row selects the other and restyles the titles. A user selection
 * reloads the fragment's items for that theme and logs analytics, while setTab marks a selection
 * made in code through isAnchor so it skips that work. tabNames, stickyTab, stickyTabBindingList
 * and mainHomeFirstFragment must be set before the header holder is created.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.Keep
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.material.TabLayoutSelectionSelectedEvent
import com.jakewharton.rxbinding3.material.TabLayoutSelectionUnselectedEvent
import com.jakewharton.rxbinding3.material.selectionEvents
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.main.MainActivity
import com.prinotix.homeplus.activity.main.fragment.MainHomeFirstFragment
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.databinding.MainCustomTabBinding
import com.prinotix.homeplus.databinding.MainHomeFirstStickyHeaderBinding
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.bold
import com.prinotix.homeplus.utils.dp2px
import com.prinotix.homeplus.utils.getAsColor
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.regular
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

/**
 * Each new header holder replaces the previous one's tabs, scroll listener and sticky
 * subscription, so the fields below follow the most recently made holder.
 */
@Keep
class MainHomeFirstStickySection(
    val id: Int = 0,
    params: SectionParameters
) : BaseSection<MainActivity, String>(params) {

    companion object {
        const val SECTION_ID = 15
        const val SECTION_TITLE = "놓치면 후회할 쇼핑 큐레이션"
    }

    /**
     * Header TabLayout of the newest holder; getTabTitle and setTab read it, so both throw if
     * called before any header holder exists.
     */
    lateinit var tabVar: TabLayout
    /**
     * True from a setTab call until the selected event that call causes, marking that selection as
     * made in code.
     */
    var isAnchor = false
    lateinit var mainHomeFirstFragment: MainHomeFirstFragment
    /**
     * Set from outside; its selected position seeds each new header, and the scroll listener
     * toggles its visibility.
     */
    lateinit var stickyTab: TabLayout
    var tabNames = listOf<String>()
    val tabBindingList = mutableListOf<MainCustomTabBinding>()
    /**
     * Indexed by sticky tab position, so it needs an entry for every sticky tab or the sticky
     * subscription throws.
     */
    var stickyTabBindingList: List<MainCustomTabBinding> = ArrayList()
    var stickyTabVisible = false
    /**
     * Each holder sets this to true before subscribing, so the replayed current tab neither
     * reloads nor logs.
     */
    var firstLoad = true
    var hitView: View? = null

    /**
     * Needs a selected tab: with none, selectedTabPosition is -1 and the lookup throws.
     */
    fun getTabTitle() = tabNames[tabVar.selectedTabPosition]

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder is HeaderViewHolder) {
            holder.bind()
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = itemView.bind<MainHomeFirstStickyHeaderBinding>()

        init {
            hitView = binding.root
            binding.handler = handler
            binding.sectionId = SECTION_ID

            tabVar = binding.tabs
            // A header holder made again starts the list afresh with its own tabs.
            tabBindingList.clear()
            binding.tabs.run {
                tabNames.forEachIndexed { index, s ->
                    val tabBinding =
                        bind<MainCustomTabBinding>(R.layout.main_custom_tab)
                    tabBinding.tvTitle.text = s
                    addTab(
                        newTab().setCustomView(tabBinding.root)
                    )
                    // First and last tabs get extra outer margins
                    val layoutParams = tabBinding.llTab.layoutParams as ViewGroup.MarginLayoutParams
                    // Index 0 is tested first, so with three tabs the start/end margins in dp are
                    // 20/8, 0/8 and 0/20, and a lone tab gets 20/8.
                    when (index) {
                        0 -> {
                            layoutParams.marginStart = 20.dp2px
                            layoutParams.marginEnd = 8.dp2px
                        }
                        tabNames.size - 1 -> {
                            layoutParams.marginStart = 0
                            layoutParams.marginEnd = 20.dp2px
                        }
                        else -> {
                            layoutParams.marginStart = 0
                            layoutParams.marginEnd = 8.dp2px
                        }
                    }
                    tabBinding.llTab.layoutParams = layoutParams
                    // List index equals tab position, which the selection handler relies on.
                    tabBindingList.add(tabBinding)
                }

                // A holder made again shows the tab that the sticky row still holds, whose items
                // the list keeps; each holder skips the first tab that its subscription replays.
                getTabAt(stickyTab.selectedTabPosition)?.select()
                firstLoad = true
                selectionEvents().subscribe {
                    val tabBinding = tabBindingList[it.tab.position]
                    when (it) {
                        is TabLayoutSelectionSelectedEvent -> {
                            //      탭레이아웃의 선택되었을 시 이벤트
                            tabBinding.tvTitle.setTextColor(
                                "#ffffff".getAsColor()
                            )
                            tabBinding.tvTitle.bold(true)

                            // The sticky subscription selects this position back here, but the tab
                            // is already selected, so TabLayout reports a reselection. Both
                            // handlers ignore reselections, so the exchange ends.
                            stickyTab.getTabAt(it.tab.position)?.select()

                            // Reloads items and logs analytics only for a user selection:
                            // firstLoad skips the replayed first tab of this holder, and isAnchor
                            // skips selections made through setTab.
                            if (!firstLoad && !isAnchor) {
                                mainHomeFirstFragment._binding!!.rvList.stopScroll()
                                // Tab position doubles as the index into theme_menu, so the menu
                                // must list at least as many themes as tabNames, in the same
                                // order. A missing themeId or a failed read sends an empty string.
                                val element = C.main.theme_menu[it.tab.position]
                                mainHomeFirstFragment.reqMainItem(
                                    false,
                                    try {
                                        element.path("themeId")?.asString ?: ""
                                    } catch (e: Exception) {
                                        ""
                                    },
                                    true,
                                    false,
                                    mainHomeFirstFragment.mainHomeFirstSection.getTotalCount(),
                                    mainHomeFirstFragment.mainHomeFirstSection.items.size
                                )

                                val section = this@MainHomeFirstStickySection
                                val bundle = Bundle()
                                bundle.putString(
                                    "item_section",
                                    SECTION_TITLE
                                )
                                bundle.putString("click_value", tabBinding.tvTitle.text.toString())
                                bundle.putString("promotion_id", "")
                                bundle.putString("promotion_name", "")
                                bundle.putString("store_type", "")
                                bundle.putString("page_location", section.handler!!.gaScreenLocation)
                                bundle.putString("page_title", section.handler!!.gaScreenTitle)
                                section.handler!!.logEvent("item_section_btn", bundle)
                                section.handler!!.mixpanelSetTrackAddition(
                                    tabBinding.tvTitle.text.toString(),
                                    SECTION_TITLE,
                                )
                            }
                            if (isAnchor) {
                                isAnchor = false
                            }
                            // Cleared after the first selected event regardless of branch, so only
                            // the holder's initial selection is skipped.
                            firstLoad = false
                        }
                        is TabLayoutSelectionUnselectedEvent -> {
                            tabBinding.tvTitle.setTextColor(
                                "#666666".getAsColor()
                            )
                            tabBinding.tvTitle.regular(true)
                        }
                        else -> {}
                    }
                }

                viewTreeObserver.addOnScrollChangedListener {
                }

                // The fragment holds the one live sticky subscription; a rebuilt holder disposes
                // the old one so stale header tabs are no longer driven.
                mainHomeFirstFragment.tabDisposable?.dispose()

                mainHomeFirstFragment.tabDisposable =
                    stickyTab.selectionEvents().subscribe {
                        // Keeps the header tabs in step with the sticky tab, styled as they are
                        val stickyTabBinding = stickyTabBindingList[it.tab.position]
                        if (it is TabLayoutSelectionSelectedEvent) {
                            stickyTabBinding.tvTitle.setTextColor("#ffffff".getAsColor())
                            stickyTabBinding.tvTitle.bold(true)
                            getTabAt(it.tab.position)?.select()
                        } else if (it is TabLayoutSelectionUnselectedEvent) {
                            stickyTabBinding.tvTitle.setTextColor("#666666".getAsColor())
                            stickyTabBinding.tvTitle.regular(true)
                        }
                    }
                // Removes the previous holder's listener so listeners do not pile up on the
                // observer with each rebuild.
                mainHomeFirstFragment.tabScrollEvent?.let {
                    stickyTab.viewTreeObserver.removeOnScrollChangedListener(it)
                }
                // The sticky row shows while this row has scrolled above the top of the list.
                val listener = ViewTreeObserver.OnScrollChangedListener {
                    stickyTabVisible = mainHomeFirstFragment.isAboveTop(this@MainHomeFirstStickySection, binding.tabs)
                    stickyTab.isVisible = stickyTabVisible
                }
                // Fires whenever views in the sticky tab's tree scroll, so visibility is rechecked
                // as the list moves.
                stickyTab.viewTreeObserver.addOnScrollChangedListener(listener)
                mainHomeFirstFragment.tabScrollEvent = listener
            }
        }

        fun bind() {
        }
    }

    /**
     * Selects a tab from code without a reload: stores the theme id on the fragment, then selects
     * with isAnchor set so the handler skips the reload and analytics.
     */
    fun setTab(pos: Int) {
        // Returning before isAnchor is set matters, because selecting the current tab raises no
        // selected event. The flag would stay set and silence the next user tap.
        if (pos == tabVar.selectedTabPosition) {
            return
        }
        isAnchor = true
        val element = C.main.theme_menu[pos]
        mainHomeFirstFragment.themeId = try {
            element.path("themeId")?.asString ?: ""
        } catch (e: Exception) {
            ""
        }
        tabVar.getTabAt(pos)?.select()
    }
}
