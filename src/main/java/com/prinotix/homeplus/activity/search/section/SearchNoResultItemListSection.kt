/*
 * Binds each offered item row from its JSON: image, name, price, cart count and event button. Taps
 * go to onItem, onEvent or ReqAddCartAction. The two open handlers can be overridden to change
 * where a tap leads. Each bind writes the row's position into the item itself, and later cart
 * updates read that position.
 */
package com.prinotix.homeplus.activity.search.section

import android.view.View
import androidx.annotation.Keep
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.prinotix.homeplus.activity.common.WebViewActivity
import com.prinotix.homeplus.activity.search.ReqAddCartAction
import com.prinotix.homeplus.activity.search.SearchActivity
import com.prinotix.homeplus.activity.search.SearchActivityNoResultClick
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.databinding.ItemViewMultipleTypeBinding
import com.prinotix.homeplus.utils.asUrl
import com.prinotix.homeplus.utils.getCount
import com.prinotix.homeplus.utils.load
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.pathString
import com.prinotix.homeplus.utils.visible
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

/**
 * The items offered under the no-result view: a tap opens the item, its cart button adds it
 * (ReqAddCartAction), its event button checks the event before opening its page.
 */
@Keep
open class SearchNoResultItemListSection(params: SectionParameters) : BaseSection<SearchActivity, JsonObject>(params) {
    companion object {
        /**
         * Passed with every cart request made from these rows.
         */
        const val SECTION_ID = 76

        /** The event page; the event's item and kind follow as parameters. */
        const val EVENT_URL = "/forApp?component=event_drawer"
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(view) {}

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder = ItemViewHolder(DataBindingUtil.bind(view)!!)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as ItemViewHolder).bind(position)

    /** The event button of [item] was tapped: its event is checked, and a running one opens. */
    open fun onEvent(item: JsonObject, text: String) {
        // Nothing happens while the section has no handler screen.
        val activity = handler ?: return
        // The button's text is passed twice, and an empty string stands in for a missing screen
        // title.
        activity.presenter.reqEventFinish(item, SearchActivityNoResultClick(item, EVENT_URL, activity.gaScreenTitle ?: "", activity, text, text))
    }

    /** The row of [item] was tapped: its item page opens. */
    open fun onItem(item: JsonObject) {
        // The store id is added only when storeKind is not "NOR".
        val store = if (item.pathString("storeKind") == "NOR") "" else "&storeId=${item.pathString("storeId")}"
        WebViewActivity.start(handler ?: return, "item?itemNo=${item.pathString("itemNo")}&storeType=${item.pathString("storeType")}$store&optNo=${item.pathString("optNo")}".asUrl)
    }

    inner class ItemViewHolder(val binding: ItemViewMultipleTypeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(pos: Int) {
            // Writing the position into the item lets the row index travel with it to the cart
            // action.
            val item = items[pos].apply { addProperty("position", pos) }
            // Without a handler screen, the row is left unbound.
            val activity = handler ?: return
            binding.item = item
            binding.user = C.user
            binding.ivImg.load("${C.init.image}/it/${item.pathString("itemNo")}s0320")
            binding.tvTitle.text = item.pathString("itemNm")
            // dcPrice is shown when it is above 0; otherwise salePrice is. Example: dcPrice 0 and
            // salePrice 5900 show 5900.
            binding.tvPrice.text = item.pathString(if ((item.path("dcPrice")?.asLong ?: 0) > 0) "dcPrice" else "salePrice").getCount()
            val cartCnt = item.path("cartCount")?.asInt ?: 0
            // The badge shows only for a count above 0.
            binding.tvCartCnt.visible(cartCnt > 0)
            binding.tvCartCnt.text = "$cartCnt"
            // The event button shows only when the item has eventInfo.
            binding.tvEventShow.visible(item.has("eventInfo"))
            binding.tvEventShow.setOnClickListener { onEvent(item, binding.tvEventShow.text.toString()) }
            // The badge is passed so the cart action can update the count on this row.
            binding.clCart.setOnClickListener { ReqAddCartAction(item, SECTION_ID, activity, binding.tvCartCnt).invoke() }
            binding.clItem.setOnClickListener { onItem(item) }
        }
    }
}
