/*
 * Renders one page of the lion rows per position: binding rebuilds a grid from the itemList of
 * C.main.lion_items at that position, with one product row per entry, each filled by showItem from
 * MainHomeFirstSection.kt. The rows are read straight from C.main, so C.main must be loaded before
 * this section binds.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinotix.homeplus.activity.main.MainActivity
import com.prinotix.homeplus.activity.main.fragment.MainHomeFirstFragment
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.databinding.ItemViewBaseTypeBinding
import com.prinotix.homeplus.databinding.MainHomeFirstLionItemSectionBinding
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.getAsList
import com.prinotix.homeplus.utils.path
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

/**
 * The pages of MainHomeFirstLionStickySection, one a tab: page i shows the items of C.main.lion_items[i].
 */
@Keep
class MainHomeFirstLionItemSection(val id: Int = 0, params: SectionParameters) : BaseSection<MainActivity, String>(params) {
    /**
     * Must be assigned before it is first read, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainHomeFirstFragment: MainHomeFirstFragment

    /** The items of the page shown. */
    var selectedItems: MutableList<JsonObject> = mutableListOf()

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(view) {}

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val list = holder.itemView.bind<MainHomeFirstLionItemSectionBinding>().glLionList
        // Holders are reused across positions, so the old rows go first; otherwise a page would
        // keep the previous page's rows and add its own after them.
        list.removeAllViews()
        (C.main.lion_items[position].path("itemList") as? JsonArray ?: JsonArray()).getAsList().forEach {
            // With attachToParent set to true, each row is added to the grid as it is inflated.
            ItemViewBaseTypeBinding.inflate(LayoutInflater.from(list.context), list, true, null).showItem(it)
        }
    }

    /** The lion rows show no tooltip here: nothing to hide. */
    fun removeTooltip() {}
}
