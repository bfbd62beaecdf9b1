/*
 * Shows a "popular items" header whose nested RecyclerView uses a spanned grid: the first item
 * spans 2x2 and every other item spans 1x1, with 10dp gaps. setLoadData stores the item list, and
 * HeaderViewHolder's init later uses it to set visibility, create the adapter and fill it.
 * searchActivity and isMainHyper must be set before the header holder is created, because init
 * reads them. Unlike the data, a setListVisible call made before the binding exists is dropped.
 */
package com.prinotix.homeplus.activity.search.section

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.prinotix.homeplus.activity.search.SearchActivity
import com.prinotix.homeplus.activity.search.adapter.SearchPopularItemAdapter
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.custom.view.SpannedGridLayoutManager
import com.prinotix.homeplus.databinding.SearchPopularItemBinding
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.getDp2px
import com.prinotix.homeplus.utils.visible

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

@Keep
class SearchPopularItemSection(val id:Int = 0, params: SectionParameters) : BaseSection<SearchActivity, JsonObject>(params){
    companion object{
        const val SECTION_ID = 0xAD

        const val SECTION_TITLE = "인기 상품"
    }

    lateinit var binding: SearchPopularItemBinding

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as HeaderViewHolder).bind()
    }
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        init {
            // The binding is assigned first because setListVisible does nothing while it is
            // uninitialized.
            binding = bind(itemView)

            // At creation, visibility follows whether the stored list has any items.
            setListVisible(popularItemList.isNotEmpty())
            // A new adapter is built for each header holder. Reading the lateinit searchActivity
            // here throws if it was never assigned.
            searchPopularItemAdapter = SearchPopularItemAdapter(searchActivity, isMainHyper)
            // This uses the system-wide display metrics, not the activity's.
            val displayMetrics = Resources.getSystem().displayMetrics
            val density = displayMetrics.density
            // the first item takes a 2x2 cell, the rest 1x1
            val spannedGridLayoutManager = SpannedGridLayoutManager(density, { position ->
                if (position == 0) {
                    SpannedGridLayoutManager.SpanInfo(2,2)
                } else {
                    SpannedGridLayoutManager.SpanInfo(1,1)
                }
            }, 3, 1f)

            binding.rvPopularItem.also {
                it.setHasFixedSize(true)
                it.layoutManager = spannedGridLayoutManager
                it.adapter = searchPopularItemAdapter?.apply {
                    addPopularItemItemList(popularItemList)
                }

                // The previous decoration is removed before a fresh one is added, so decoration
                // always refers to the instance attached to the current list.
                if(decoration != null) it.removeItemDecoration(decoration!!)
                decoration = GridSpaceItemDecoration()
                it.addItemDecoration(decoration!!)
            }
        }

        fun bind(){
        }
    }

    /**
     * Adds 10dp to the right and bottom of every item, including the last column and row, and adds
     * nothing on the left or top.
     */
    inner class GridSpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect:Rect,view:View,parent:RecyclerView,state:RecyclerView.State){
            outRect.right = getDp2px(10)
            outRect.bottom = getDp2px(10)
        }
    }

    var searchPopularItemAdapter: SearchPopularItemAdapter? = null
    var decoration: GridSpaceItemDecoration? = null

    lateinit var searchActivity: SearchActivity
    var isMainHyper = true
    /**
     * The list is held here until the header's init passes it to the adapter.
     */
    private var popularItemList: MutableList<JsonObject> = mutableListOf()

    fun setListVisible(isVisible: Boolean){
        if(!this::binding.isInitialized) return
        // Nothing is stored for a call made before the binding exists, so such a call is lost.
        binding.clPopularItem.visible(isVisible)
    }

    /**
     * Data that arrives before the header binding exists is kept for the header's init.
     */
    fun setLoadData(itemList: MutableList<JsonObject>) {
        // The caller's list is kept by reference, so later changes the caller makes to that list
        // are shared with this section.
        popularItemList = itemList
        if(!this::binding.isInitialized) return
        // Once the header exists, new data goes to the adapter, but visibility is not recomputed
        // from the list here.
        searchPopularItemAdapter?.addPopularItemItemList(popularItemList)
    }

}
