/*
 * Shows advertising banners as a two-column grid in the header of one section of the search
 * screen's list. The section stores the banner list, which may arrive before or after the header
 * exists. The header holder's init reads the stored list, and setLoadData forwards later lists
 * once the binding is set. The holder's init also creates the binding, RecyclerView, adapter and
 * decoration kept in the section's fields.
 */
package com.prinotix.homeplus.activity.search.section

import android.graphics.Rect
import android.view.View
import androidx.annotation.Keep
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.prinotix.homeplus.activity.search.SearchActivity
import com.prinotix.homeplus.activity.search.adapter.SearchAdBannerAdapter
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.databinding.SearchAdBannerBinding
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.dp2px
import com.prinotix.homeplus.utils.visible
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

@Keep
class SearchAdBannerSection(
        val id: Int = 0,
        params: SectionParameters,
) : BaseSection<SearchActivity, JsonObject>(params) {

    lateinit var binding : SearchAdBannerBinding
    /**
     * Must be set before the header holder is created, because its init passes this to the
     * adapter.
     */
    lateinit var searchActivity : SearchActivity
    lateinit var recyclerView : RecyclerView
    var decoration : GridSpaceItemDecoration? = null
    var searchAdBannerAdapter: SearchAdBannerAdapter? = null

    /**
     * Read only when a holder builds its adapter, so later changes do not reach that adapter.
     */
    var isMainHyper : Boolean = true
    var adBannerList : MutableList<JsonObject> = mutableListOf()

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as HeaderViewHolder).bind()
    }

    fun setListVisible(isVisible : Boolean) {
        // The header view may not have been bound yet
        if (!this::binding.isInitialized)return
        binding.clAdBanner.visible(isVisible)
        binding.rvAdBanner.visible(isVisible)
    }

    /**
     * Kept for the header, which shows it when it is bound; a bound header's adapter gets it now.
     */
    fun setLoadData(itemList : MutableList<JsonObject>) {
        // Keeps the caller's list itself rather than a copy, and leaves the header's visibility
        // unchanged.
        adBannerList = itemList
        if (!this::binding.isInitialized)return
        searchAdBannerAdapter?.addAdBannerItemList(adBannerList)

    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            binding = itemView.bind() as SearchAdBannerBinding
            recyclerView = binding.rvAdBanner

            // Hides the banner area while no banners are stored, for example when setLoadData has
            // not run yet.
            setListVisible(adBannerList.isNotEmpty())

            searchAdBannerAdapter = SearchAdBannerAdapter(searchActivity, isMainHyper)

            with(recyclerView) {
                setHasFixedSize(true)
                layoutManager = GridLayoutManager(this@SearchAdBannerSection.handler, 2)
                searchAdBannerAdapter?.addAdBannerItemList(adBannerList)
                adapter = searchAdBannerAdapter

                // Removes the decoration left by an earlier holder before adding a new one, so the
                // offsets on this RecyclerView do not add up.
                if (decoration != null) {
                    removeItemDecoration(decoration!!)
                }
                decoration = GridSpaceItemDecoration()
                addItemDecoration(decoration!!)
            }
        }

        fun bind() {

        }
    }

    inner class GridSpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

            val pos = parent.getChildAdapterPosition(view)
            val horizontalSpaceItem = 5.dp2px
            val verticalSpaceItem = 10.dp2px
            // Must match the span count given to the GridLayoutManager. Even positions get 5dp on
            // the right and odd ones 5dp on the left, leaving 10dp between the columns. For
            // example, position 3 gives 3 % 2 = 1, so it gets a left offset.
            val spanCount = 2
            if ((pos % spanCount) == 0) {
                outRect.right = horizontalSpaceItem
            } else {
                outRect.left = horizontalSpaceItem
            }
            outRect.bottom = verticalSpaceItem

        }
    }

    companion object {
        const val SECTION_ID = 172                                     // 광고 배너 SECTION 아이디
        const val SECTION_TITLE = "\uad11\uace0 \ubc30\ub108"             // 광고 배너 SECTION 타이틀
    }
}
