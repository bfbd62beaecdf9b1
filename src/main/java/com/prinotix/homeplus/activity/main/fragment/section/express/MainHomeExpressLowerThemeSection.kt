package com.prinotix.homeplus.activity.main.fragment.section.express

import android.graphics.Paint
import android.view.View
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.prinotix.homeplus.activity.main.MainActivity
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.databinding.ItemViewExTypeBinding
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.getCount
import com.prinotix.homeplus.utils.loadRound
import com.prinotix.homeplus.utils.pathString
import com.prinotix.homeplus.utils.visible
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

/**
 * 하단테마 상품: the items of the lower theme chosen in MainHomeExpressLowerThemeTabSection, one
 * row each (item_view_ex_type), loaded a page at a time by MainHomeFirstFragment.reqLowerThemeItem.
 */
@Keep
class MainHomeExpressLowerThemeSection(params: SectionParameters) :
    BaseSection<MainActivity, JsonObject>(params) {

    /** The theme's item count on the server; [items] holds the pages loaded so far. */
    private var serverCount = 0

    /**
     * The server's total for the theme, not the number of rows loaded.
     */
    override fun getTotalCount() = serverCount

    /** Shows a page of [totalCount] items: a new list if [reset], else added to the rows shown. */
    fun setPage(page: List<JsonObject>, totalCount: Int, reset: Boolean) {
        // Without reset, a page is appended: 20 rows plus a page of 20 gives 40.
        if (reset) items.clear()
        items.addAll(page)
        // Replaced by every page, so the latest response sets the count.
        serverCount = totalCount
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = ItemViewHolder(view)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(items[position], position)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemViewExTypeBinding = view.bind()

        fun bind(item: JsonObject, position: Int) {
            // handler and position are set for the layout's data binding.
            binding.handler = handler
            binding.item = item
            binding.position = position
            binding.user = C.user
            binding.ivItem.loadRound("${C.init.image}/it/${item.pathString("itemNo")}s0320", 8, item.pathString("imgChgDt"))
            binding.tvTitle.text = item.pathString("itemNm")
            val dcRate = item.pathString("frontDcRate")
            // The text is always set; the next line hides it for an empty rate or "0".
            binding.tvDcRate.text = "$dcRate%"
            binding.tvDcRate.visible(dcRate.isNotEmpty() && dcRate != "0")
            binding.tvDcPrice.text = item.pathString("dcPrice").getCount()
            binding.tvPrice.text = item.pathString("salePrice").getCount()
            // OR keeps the view's other paint flags while adding strike-through.
            binding.tvPrice.paintFlags = binding.tvPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // The crossed-out price is hidden when it equals the discount price, e.g. both "5000".
            binding.tvPrice.visible(item.pathString("salePrice") != item.pathString("dcPrice"))
        }
    }
}
