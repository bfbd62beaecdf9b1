package com.prinotix.homeplus.activity.main.fragment.section

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.prinotix.homeplus.activity.main.MainActivity
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.databinding.ItemViewBaseTypeBinding
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.getCount
import com.prinotix.homeplus.utils.load
import com.prinotix.homeplus.utils.pathString
import com.prinotix.homeplus.utils.visible
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

/**
 * The home's product list: the items of the curation theme chosen in MainHomeFirstStickySection,
 * loaded page by page; [themeTotal] is how many the theme has.
 */
class MainHomeFirstSection(params: SectionParameters) : BaseSection<MainActivity, JsonObject>(params) {
    var themeTotal = 0

    /**
     * Reports the server's total for the theme, not items.size.
     */
    override fun getTotalCount() = themeTotal

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(view) {}

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.bind<ItemViewBaseTypeBinding>().showItem(items[position])
    }
}

/** Shows [item] in this product row: its image, name, discount rate and price. */
fun ItemViewBaseTypeBinding.showItem(item: JsonObject) {
    setItem(item)
    setUser(C.user)
    // The image path joins the base, "/it/", the itemNo and "s0320"; itemNo 123 gives
    // ".../it/123s0320".
    ivImg.load("${C.init.image}/it/${item.pathString("itemNo")}s0320")
    tvTitle.text = item.pathString("itemNm")
    // An empty rate or "0" shows nothing; "15" shows "15%".
    tvDcRate.text = item.pathString("frontDcRate").let { if (it.isEmpty() || it == "0") "" else "$it%" }
    tvDcRate.visible(tvDcRate.text.isNotEmpty())
    // The discount price is shown when present; an empty one falls back to the sale price.
    tvPrice.text = item.pathString("dcPrice").ifEmpty { item.pathString("salePrice") }.getCount()
}
