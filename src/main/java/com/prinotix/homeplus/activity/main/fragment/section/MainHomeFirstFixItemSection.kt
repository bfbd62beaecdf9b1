/*
 * Builds one section of the main home list, where each adapter position shows the items of one
 * entry in C.main.fix_items. The view holder clears its container and inflates one base-type row
 * per object in that entry's itemList, or none when itemList is absent or not an array. Each row
 * gets the item, an optional direct label and an event button that starts OpenAssociateItemAction.
 * Tooltip views kept in tooltipMap are hidden and dropped by removeTooltip.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.Keep
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinotix.homeplus.activity.main.MainActivity
import com.prinotix.homeplus.activity.main.fragment.MainHomeFirstFragment
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.databinding.ItemViewBaseTypeBinding
import com.prinotix.homeplus.databinding.MainHomeFirstFixItemSectionBinding
import com.prinotix.homeplus.utils.HomeplusUtils
import com.prinotix.homeplus.utils.bind as bindView
import com.prinotix.homeplus.utils.getAsList
import com.prinotix.homeplus.utils.gone
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.pathString
import com.prinotix.homeplus.utils.visible
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

@Keep
class MainHomeFirstFixItemSection (
    val id: Int = 0,
    params: SectionParameters
) : BaseSection<MainActivity, String>(params) {
    lateinit var selectedItems: List<JsonObject>
    var selectedPos = 0
    lateinit var mainHomeFirstFragment: MainHomeFirstFragment
    /**
     * Tooltip views keyed by an int; removeTooltip hides each one and then empties the map.
     */
    var tooltipMap: MutableMap<Int, View> = mutableMapOf()

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = ItemViewHolder(view)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        (holder as ItemViewHolder).bind(pos)
    }


    fun removeTooltip() {
        if (tooltipMap.isEmpty()) return
        tooltipMap.forEach { (_, value) ->
            value.gone()
        }
        // Because the map is emptied after hiding, a repeated call stops at the empty check.
        tooltipMap.clear()
    }


    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: MainHomeFirstFixItemSectionBinding = itemView.bindView()

        /** Shows the items of the tab [pos], each with its event button. */
        fun bind(pos: Int) {
            // The holder is recycled across positions, so old rows must go first; otherwise a
            // rebind would append a second set of rows.
            binding.llFixItem.removeAllViews()
            (C.main.fix_items[pos].path("itemList") as? JsonArray ?: JsonArray()).getAsList().forEach { item ->
                ItemViewBaseTypeBinding.inflate(LayoutInflater.from(itemView.context), binding.llFixItem, true, null).apply {
                    showItem(item)
                    // getLabelShowInfo gives a pair: whether to show the label, and its text.
                    HomeplusUtils.getLabelShowInfo(item).let { isAutoFlagShow(item, this, it.first, it.second) }
                    val eventKind = item.pathString("eventInfo/eventKind")
                    // The event button shows only for items whose eventKind is non-empty.
                    llEventShow.visible(eventKind.isNotEmpty())
                    tvEventShow.text = item.pathString("eventInfo/eventBtnText")
                    llEventShow.setOnClickListener {
                        // The click passes the item's number and store fields plus this section's
                        // title and instance to the action.
                        OpenAssociateItemAction(eventKind, item, item.pathString("itemNo"), item.pathString("storeId"), item.pathString("storeType"),
                            item.pathString("storeKind"), SECTION_TITLE, this@MainHomeFirstFixItemSection).invoke()
                    }
                }
            }
        }

        init {
            this@MainHomeFirstFixItemSection.handler = handler
        }

        // Stores the auto-flag state on the item and shows the direct label with the given text
        private fun isAutoFlagShow(obj : JsonObject, binding: ItemViewBaseTypeBinding, isShow: Boolean, flagText: String = "매직배송") {
            // The flag is written into the item object from C.main itself, so later readers of
            // that item see it.
            obj.addProperty("showAutoFlag", isShow)
            binding.tvDirect.isVisible = isShow
            if (isShow) {
                binding.tvDirect.text = flagText
            }
        }

    }

    companion object {
        const val SECTION_ID = 2710
        const val SECTION_TITLE = "자주 찾게 되는 그 행사"
    }
}
