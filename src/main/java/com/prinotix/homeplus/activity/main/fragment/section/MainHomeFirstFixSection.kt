/*
 * Shows a home section whose header holds a row of custom tabs above a ViewPager2 that hosts a
 * nested MainHomeFirstFixItemSection, with one item per tab name. The header holder's constructor
 * builds the tabs from tabNames and subscribes to tab selections, which restyle the tabs, move the
 * pager and log analytics. It also subscribes to page selections, which push the matching
 * C.main.fix_items entry's item list into the nested section. tabNames and mainHomeFirstFragment
 * must be set before the holder is created, and tab positions, pager pages and fix_items indexes
 * must line up. A refresh button opens and logs the selected tab's entry.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jakewharton.rxbinding3.material.TabLayoutSelectionSelectedEvent
import com.jakewharton.rxbinding3.material.selectionEvents
import com.jakewharton.rxbinding3.viewpager2.pageSelections
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.main.MainActivity
import com.prinotix.homeplus.activity.main.fragment.MainHomeFirstFragment
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.databinding.MainCustomFixTabBinding
import com.prinotix.homeplus.databinding.MainHomeFirstFixSectionBinding
import com.prinotix.homeplus.utils.SectionSetter
import com.prinotix.homeplus.utils.addSection
import com.prinotix.homeplus.utils.asColor
import com.prinotix.homeplus.utils.asList
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.bold
import com.prinotix.homeplus.utils.overScrollModeNever
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.regular
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import kotlin.TypeCastException
import kotlin.reflect.KClass
import pyxis.uzuki.live.richutilskt.utils.RConstructorBuilder

/**
 * The androidx Keep annotation tells code shrinking to leave this class and its members in place.
 */
@Keep
class MainHomeFirstFixSection constructor(
    val id: Int = 0,
    params: SectionParameters
) : BaseSection<MainActivity, String>(params) {

    companion object {
        /**
         * Passed to the header binding as sectionId.
         */
        const val SECTION_ID = 27
        /**
         * Sent as item_section, and as the second argument of mixpanelSetTrackAddition, on every
         * click this section logs.
         */
        const val SECTION_TITLE = "자주 찾게 되는 그 행사"
    }

    /**
     * Read only while a header holder is built, so it must be filled first; changing it later
     * leaves existing tabs and nested items as they were.
     */
    var tabNames = listOf<String>()
    /**
     * Holds one binding per tab in the order the tabs were added, so a tab's position indexes its
     * binding here.
     */
    val tabBindingList = mutableListOf<MainCustomFixTabBinding>()
    /**
     * Shared by every holder; each holder's constructor resets it to true before subscribing to
     * tab selections.
     */
    var firstLoad = true
    lateinit var mainVp2Contents: ViewPager2
    /**
     * Throws if read before any header holder exists, because mainVp2Contents is lateinit and
     * assigned only at the end of the holder's init.
     */
    val viewPager: ViewPager2
        get() = mainVp2Contents

    var headerItems: JsonArray = C.main.fix_items

    /**
     * Must be assigned before a header holder is constructed, because the holder copies it into
     * the nested section.
     */
    lateinit var mainHomeFirstFragment: MainHomeFirstFragment

    /**
     * Replaced by each new header holder, so it refers to the nested section of the most recently
     * built header.
     */
    lateinit var mainHomeFirstFixItemSection: MainHomeFirstFixItemSection

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder is HeaderViewHolder) {
            // Holders of any other type are ignored.
            holder.bind()
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding: MainHomeFirstFixSectionBinding = itemView.bind()

        init {
            binding.handler = handler
            binding.sectionId = SECTION_ID

            binding.tabs.let { tabLayout ->
                // A header holder made again starts the list afresh with its own tabs.
                tabBindingList.clear()
                tabNames.forEachIndexed { index, tabName ->
                    tabLayout.bind<MainCustomFixTabBinding>(R.layout.main_custom_fix_tab).apply {
                        // Initial styling: with three tabs, tab 0 gets the dark left-rounded
                        // shape, tab 2 the light right-rounded one and tab 1 the light middle
                        // shape. A lone tab gets the dark fully rounded shape, because the index 0
                        // case is checked first.
                        root.setBackgroundResource(when (index) {
                            0 -> if (tabNames.size == 1) R.drawable.bg_333333_round_5 else R.drawable.bg_333333_left_round_5
                            tabNames.size - 1 -> R.drawable.bg_dddddd_ffffff_right_round_5_left_open
                            else -> R.drawable.bg_dddddd_ffffff_top_bottom_right
                        })

                        tvTitle.text = tabName
                    }.also {
                        // Adding the tab appends it at the next position, which keeps tab
                        // positions equal to indexes in tabBindingList.
                        tabLayout.addTab(tabLayout.newTab().setCustomView(it.root))
                        tabBindingList.add(it)
                    }
                }

                // Each holder skips the first tab that its subscription replays.
                firstLoad = true
                tabLayout.selectionEvents().subscribe {
                    // Looked up before the event type is checked, so unselected and reselected
                    // events also index tabBindingList by the tab's position.
                    val tabBinding = tabBindingList[it.tab.position]

                    when (it) {
                        is TabLayoutSelectionSelectedEvent -> {
                            // Restyles every tab around the selected one. With four tabs and
                            // position 2 selected, tab 0 gets the light left-rounded shape and tab
                            // 1 the top_bottom_left variant, because 2 lies past it. Tab 2 gets
                            // the plain dark shape and tab 3 the light right-rounded one.
                            tabBindingList.forEachIndexed { index, tab ->
                                val isSelected = index == it.tab.position
                                tab.root.setBackgroundResource(
                                    if (index == 0)
                                        if (it.tab.position == 0) if (tabNames.size == 1) R.drawable.bg_333333_round_5 else R.drawable.bg_333333_left_round_5
                                        else R.drawable.bg_dddddd_ffffff_left_round_5_right_open
                                    else if (index == tabNames.size - 1)
                                        if (it.tab.position != index) R.drawable.bg_dddddd_ffffff_right_round_5_left_open
                                        else R.drawable.bg_333333_right_round_5
                                    else if (it.tab.position != index)
                                        if (it.tab.position < index)
                                            R.drawable.bg_dddddd_ffffff_top_bottom_right
                                        else R.drawable.bg_dddddd_ffffff_top_bottom_left
                                    else R.drawable.bg_333333
                                )

                                // The selected title turns white and bold; all others turn grey
                                // and regular.
                                tab.tvTitle.setTextColor(if (isSelected) "#ffffff".asColor else "#666666".asColor)
                                tab.tvTitle.run { if (isSelected) bold(true) else regular(true) }
                            }

                            // The holder's first selected event replays the tab picked while the
                            // tabs were built, before the pager is wired up, so it only restyles
                            // the tabs; later selections move the pager and log the click.
                            if (!firstLoad) {
                                // Jumps without smooth scrolling; page i matches tab i because the
                                // nested section's items are tabNames in the same order.
                                binding.vp2Contents.setCurrentItem(it.tab.position, false)

                                // handler is asserted non-null, so a tab click made while no
                                // handler is set throws.
                                handler!!.apply {
                                    val bundle = Bundle()
                                    bundle.putString("item_section", SECTION_TITLE)
                                    bundle.putString("click_value", tabBinding.tvTitle.text.toString())
                                    bundle.putString("promotion_id", "")
                                    bundle.putString("promotion_name", "")
                                    bundle.putString("store_type", "")
                                    bundle.putString("page_location", gaScreenLocation)
                                    bundle.putString("page_title", gaScreenTitle)
                                    logEvent("item_section_btn", bundle)

                                    mixpanelSetTrackAddition(tabBinding.tvTitle.text.toString(), SECTION_TITLE)
                                }
                            }

                            // Cleared after the holder's first selection event so every later
                            // selection counts as a user action.
                            firstLoad = false
                        }
                        else -> {}
                    }
                }
            }

            // Creates the nested section through RConstructorBuilder, calling its (Int,
            // SectionParameters) constructor with the setter's sectionId and parameters whose item
            // layout is main_home_first_fix_item_section.
            val setter = SectionSetter()
                .apply { params = { itemResourceId(R.layout.main_home_first_fix_item_section) } }
            mainHomeFirstFixItemSection = (RConstructorBuilder(MainHomeFirstFixItemSection::class.java)
                .addParameter(Int::class.java, setter.sectionId)
                .addParameter(SectionParameters::class.java, setter.params.invoke(SectionParameters.builder()).build())
                .newInstance() as MainHomeFirstFixItemSection).apply {
                    // handler and mainHomeFirstFragment are copied when the holder is created, so
                    // replacing them on this section later does not reach the nested section.
                    handler = this@MainHomeFirstFixSection.handler
                    this.mainHomeFirstFragment = this@MainHomeFirstFixSection.mainHomeFirstFragment

                    // A copy, so later edits to tabNames do not change the nested section's items.
                    items = tabNames.toMutableList()
                }

            binding.vp2Contents.addSection { mainHomeFirstFixItemSection }
            // Swiping is turned off, so pages follow the tabs rather than user gestures.
            binding.vp2Contents.isUserInputEnabled = false
            binding.vp2Contents.overScrollModeNever()

            // Set before subscribing because pageSelections emits the current page on
            // subscription, so the first tab's items and theme name are filled in at once.
            binding.vp2Contents.setCurrentItem(0, false)
            // With no tabs, the emitted page 0 would make tabNames[0] throw, so no page
            // subscription is made.
            if (tabNames.isNotEmpty()) {
                binding.vp2Contents.pageSelections().subscribe {
                    // The page position indexes C.main.fix_items directly, so its entries must be
                    // in the same order as tabNames.
                    mainHomeFirstFixItemSection.selectedPos = it
                    // reads the tab's "itemList" as a list of JsonObject, falling back to an empty list
                    mainHomeFirstFixItemSection.selectedItems = C.main.fix_items[it].let { element ->
                        val type: KClass<*> = List::class
                        // Because type is List::class, only the List branch runs; when the lookup
                        // yields null or throws, the result is an empty list.
                        when (type) {
                            String::class, CharSequence::class -> try { element.path("itemList")?.asString ?: "" } catch (e: Exception) { "" }
                            Boolean::class -> try { element.path("itemList")?.asBoolean ?: false } catch (e: Exception) { false }
                            Int::class -> try { element.path("itemList")?.asInt ?: 0 } catch (e: Exception) { 0 }
                            Long::class -> try { element.path("itemList")?.asLong ?: 0L } catch (e: Exception) { 0L }
                            Float::class -> try { element.path("itemList")?.asFloat ?: 0f } catch (e: Exception) { 0f }
                            Double::class -> try { element.path("itemList")?.asDouble ?: 0.0 } catch (e: Exception) { 0.0 }
                            JsonObject::class -> try { element.path("itemList")?.asJsonObject ?: JsonObject() } catch (e: Exception) { JsonObject() }

                            JsonArray::class -> try { element.path("itemList")?.asJsonArray ?: JsonArray() } catch (e: Exception) { JsonArray() }

                            MutableList::class -> try { element.path("itemList")?.asJsonArray?.asList ?: mutableListOf() } catch (e: Exception) { mutableListOf<JsonObject>() }

                            List::class -> try { element.path("itemList")?.asJsonArray?.asList ?: emptyList() } catch (e: Exception) { emptyList<JsonObject>() }
                            else -> throw TypeCastException("지원하지 않는 타입입니다.")
                        }
                    } as MutableList<JsonObject>

                    // A trailing space follows the tab name.
                    binding.tvThemeName.text = "${tabNames[it]} "
                }
            }

            // Exposed through viewPager and reassigned by each new holder.
            mainVp2Contents = binding.vp2Contents

            // The selected tab is read at click time, so the button acts on whichever tab is
            // current.
            binding.llFixRefresh.setOnClickListener {
                // Casts the fix_items element at the selected tab's index to JsonObject, which
                // throws if that element is not an object.
                handler?.link(C.main.fix_items[binding.tabs.selectedTabPosition] as JsonObject, false, false, true)

                val bundle = Bundle()
                bundle.putString("item_section", SECTION_TITLE)
                // click_value is the tab name plus a fixed suffix; the same text is passed to
                // mixpanelSetTrackAddition.
                bundle.putString("click_value", "${tabNames[binding.tabs.selectedTabPosition]} 더 많은 상품 보기")
                bundle.putString("promotion_id", "")
                bundle.putString("promotion_name", "")
                bundle.putString("store_type", "")
                bundle.putString("page_location", handler!!.gaScreenLocation)
                bundle.putString("page_title", handler!!.gaScreenTitle)
                handler!!.logEvent("item_section_btn", bundle)

                handler!!.mixpanelSetTrackAddition("${tabNames[binding.tabs.selectedTabPosition]} 더 많은 상품 보기", SECTION_TITLE)
            }
            // The bottom view is hidden every time a header holder is built.
            binding.vPrivateBottom.visibility = View.GONE
        }

        /**
         * Runs on each header rebind and reapplies the current page without animation, leaving the
         * page index unchanged.
         */
        fun bind() {
            binding.vp2Contents.setCurrentItem(binding.vp2Contents.currentItem, false)
        }

    }

}
