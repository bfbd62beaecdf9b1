/*
 * Builds a horizontal row of theme tabs as a list section's header and keeps it in step with a
 * separate sticky tab row that is shown once this row scrolls above the top of the list. The
 * header holder's init creates one tab per name and subscribes to both rows' selection events, so
 * a selection in either row selects the same position in the other. It also registers a scroll
 * listener that toggles the sticky row. A user selection stops the list, asks the fragment to load
 * items for that tab's dispId and logs analytics, while selections from setTab or the initial
 * replay only restyle. mainHomeFirstFragment, stickyTab and tabNames must be set before a header
 * holder is created.
 */
package com.prinotix.homeplus.activity.main.fragment.section.express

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
import com.prinotix.homeplus.databinding.MainHomeExpressLowerThemeTabHeaderBinding
import com.prinotix.homeplus.utils.asColor
import com.prinotix.homeplus.utils.getDp2px
import com.prinotix.homeplus.utils.bold
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.regular
import com.prinotix.homeplus.utils.bind
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

@Keep
class MainHomeExpressLowerThemeTabSection(
    val id: Int = 0,
    params: SectionParameters
) : BaseSection<MainActivity, String>(params) {

    companion object {
        /**
         * Handed to the header binding as its sectionId.
         */
        const val SECTION_ID = 15
        /**
         * Sent as the item_section value of the tab click analytics event.
         */
        const val SECTION_TITLE = "하단테마 탭"
    }

    /**
     * Points at the current header's root view once a header holder exists; null before that.
     */
    var hitView : View? = null
    lateinit var mainHomeFirstFragment: MainHomeFirstFragment
    /**
     * Tab positions built from this list also index C.main.expLowerThemeTabList to find a dispId,
     * so the two lists must line up.
     */
    var tabNames : List<String> = listOf()
    /**
     * Holds the current header's custom tab views in tab order; the selection handler indexes it
     * by tab position to restyle titles.
     */
    val tabBindingList: MutableList<MainCustomTabBinding> = mutableListOf()
    /**
     * The sticky row's handler indexes this by sticky tab position, so it needs one entry per
     * sticky tab, in order.
     */
    var stickyTabBindingList : MutableList<MainCustomTabBinding> = mutableListOf()
    /**
     * Set by setTab just before it selects a tab and cleared by the next selected event, so a
     * selection made in code neither reloads items nor logs.
     */
    var isAnchor = false
    /**
     * Reset to true for each new header holder and cleared after that holder's first selected
     * event.
     */
    var firstLoad = true

    lateinit var tabVar : TabLayout
    lateinit var stickyTab : TabLayout
    /**
     * Last result of the scroll check; it mirrors the sticky row's visibility.
     */
    var stickyTabVisible = false

    /**
     * Reads the name at the main row's selected position, so it needs a header built and a tab
     * selected.
     */
    val tabTitle: String
        get() = tabNames[tabVar.selectedTabPosition]

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        if(holder is HeaderViewHolder) {
            holder.bind()
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding: MainHomeExpressLowerThemeTabHeaderBinding = itemView.bind()

        /**
         * Nothing is rebound here; all setup runs once per holder in init.
         */
        fun bind() {

        }

        init {
            hitView = binding.root
            binding.handler = handler
            binding.sectionId = SECTION_ID

            // Kept so that setTab and tabTitle reach the latest header's tabs.
            tabVar = binding.tabs
            // A header holder made again starts the list afresh with its own tabs.
            tabBindingList.clear()
            with(binding.tabs) {
                tabNames.forEachIndexed { idx, name ->
                    val customTab = bind<MainCustomTabBinding>(R.layout.main_custom_tab)
                    customTab.tvTitle.text = name
                    addTab(this.newTab().setCustomView(customTab.root))

                    // First tab gets 20dp start and 8dp end, middle tabs 0 and 8dp, last tab 0 and
                    // 20dp, giving 20dp at both row edges and 8dp gaps. With a single tab only
                    // this first branch runs, so its end margin is 8dp.
                    if (idx == 0) {
                        (customTab.llTab.layoutParams as ViewGroup.MarginLayoutParams).let {
                            it.marginStart = getDp2px(20)
                            it.marginEnd = getDp2px(8)
                            customTab.llTab.layoutParams = it
                        }
                    } else if (idx == tabNames.size -1) {
                        (customTab.llTab.layoutParams as ViewGroup.MarginLayoutParams).let {
                            it.marginStart = 0
                            it.marginEnd = getDp2px(20)
                            customTab.llTab.layoutParams = it
                        }
                    } else {
                        (customTab.llTab.layoutParams as ViewGroup.MarginLayoutParams).let {
                            it.marginStart = 0
                            it.marginEnd = getDp2px(8)
                            customTab.llTab.layoutParams = it
                        }
                    }

                    tabBindingList.add(customTab)
                }
            }
            // A holder made again shows the tab that the sticky row still holds, whose items the
            // list keeps; each holder skips the first tab that its subscription replays.
            binding.tabs.getTabAt(stickyTab.selectedTabPosition)?.select()
            firstLoad = true
            // Subscribing replays the currently selected tab as a selected event, which is why
            // firstLoad was just set.
            binding.tabs.selectionEvents().subscribe { it ->
                val sel: MainCustomTabBinding = tabBindingList[it.tab.position]
                if(it is TabLayoutSelectionSelectedEvent) {
                    sel.tvTitle.setTextColor("#ffffff".asColor)
                    sel.tvTitle.bold(true)
                    // Mirrors the choice in the sticky row. If that tab is already selected,
                    // TabLayout reports a reselection, which neither handler acts on, so the two
                    // rows stop after one round.
                    stickyTab.getTabAt(it.tab.position)?.select()
                    // A selection that comes from setTab (isAnchor) or the holder's first
                    // selection, replayed after the tabs are added (firstLoad), only syncs the
                    // sticky tab and styling; only later user selections reload items and send
                    // analytics.
                    if (!firstLoad && !isAnchor) {
                        // Halts any fling before the item request changes the list.
                        mainHomeFirstFragment._binding!!.rvList.stopScroll()
                        val element = C.main.expLowerThemeTabList[it.tab.position]
                        // Missing or unreadable "dispId" falls back to an empty id
                        val dispId = try {
                            element.path("dispId")?.asString ?: ""
                        } catch (e: Exception) {
                            ""
                        }
                        mainHomeFirstFragment.reqLowerThemeItem(
                            0,
                            dispId,
                            true,
                            false,
                            mainHomeFirstFragment.mainHomeExpressLowerThemeSection.getTotalCount()
                        )
                        val params = Bundle()
                        params.putString("item_section", SECTION_TITLE)
                        params.putString("click_value", sel.tvTitle.text.toString())
                        params.putString("promotion_id", "")
                        params.putString("promotion_name", "")
                        params.putString("store_type", "")
                        params.putString("page_location", handler!!.gaScreenLocation)
                        params.putString("page_title", handler!!.gaScreenTitle)
                        handler!!.logEvent("item_section_btn", params)
                        handler!!.mixpanelSetTrackAddition(sel.tvTitle.text.toString(), "하단테마")
                    }
                    // Both flags clear after every selected event, whichever path produced it.
                    isAnchor = false
                    firstLoad = false
                } else if(it is TabLayoutSelectionUnselectedEvent) {
                    sel.tvTitle.setTextColor("#666666".asColor)
                    sel.tvTitle.regular(true)
                }
            }

            tabVar.viewTreeObserver.addOnScrollChangedListener {}

            // Only one sticky-row subscription is kept, stored on the fragment, so an older
            // holder's handler stops driving the sticky tabs once a new holder is made.
            this@MainHomeExpressLowerThemeTabSection.mainHomeFirstFragment.tabDisposable?.dispose()
            this@MainHomeExpressLowerThemeTabSection.mainHomeFirstFragment.tabDisposable = stickyTab.selectionEvents().subscribe {
                val sel: MainCustomTabBinding = stickyTabBindingList[it.tab.position]
                if(it is TabLayoutSelectionSelectedEvent) {
                    sel.tvTitle.setTextColor("#ffffff".asColor)
                    sel.tvTitle.bold(true)

                    // A user pick on the sticky row reaches the main row here. The main row's
                    // handler then reloads items and logs, since neither flag is set.
                    binding.tabs.getTabAt(it.tab.position)?.select()
                } else if(it is TabLayoutSelectionUnselectedEvent) {
                    sel.tvTitle.setTextColor("#666666".asColor)
                    sel.tvTitle.regular(true)
                }
            }

            // Likewise, the previous holder's scroll listener is taken off the sticky row before
            // the new one is added and stored.
            this@MainHomeExpressLowerThemeTabSection.mainHomeFirstFragment.tabScrollEvent?.let {
                stickyTab.viewTreeObserver.removeOnScrollChangedListener(it)
            }

            // The sticky row shows while this row has scrolled above the top of the list.
            val tabScrollEvent = ViewTreeObserver.OnScrollChangedListener {
                stickyTabVisible = mainHomeFirstFragment.isAboveTop(this@MainHomeExpressLowerThemeTabSection, binding.tabs)
                stickyTab.isVisible = stickyTabVisible
            }

            this@MainHomeExpressLowerThemeTabSection.stickyTab.viewTreeObserver.addOnScrollChangedListener(tabScrollEvent)
            this@MainHomeExpressLowerThemeTabSection.mainHomeFirstFragment.tabScrollEvent = tabScrollEvent
        }
    }

    /**
     * Selects a tab from code. It stores the tab's dispId as the fragment's themeId and flags
     * isAnchor, so the selected handler only syncs the sticky row and styling. Passing the current
     * position does nothing and leaves isAnchor unchanged.
     */
    fun setTab(pos: Int) {
        if(pos != tabVar.selectedTabPosition) {
            isAnchor = true

            val element = C.main.expLowerThemeTabList[pos]
            // Missing or unreadable "dispId" falls back to an empty id
            val dispId = try {
                element.path("dispId")?.asString ?: ""
            } catch (e: Exception) {
                ""
            }
            this@MainHomeExpressLowerThemeTabSection.mainHomeFirstFragment.themeId = dispId

            // TabLayout dispatches the selected event during this call, so isAnchor is still true
            // when the handler reads it.
            tabVar.getTabAt(pos)?.select()
        }
    }
}
