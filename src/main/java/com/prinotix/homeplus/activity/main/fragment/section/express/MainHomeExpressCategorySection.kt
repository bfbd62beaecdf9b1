/*
 * Shows a home-screen section whose header holds a five-column grid of category tiles, read from
 * C.main.expCategoryList. HeaderViewHolder builds the grid once, from its init block, when the
 * holder is created. It installs an ExpressCategoryAdapter and a GridSpaceItemDecoration at that
 * point. Rebinding through onBindHeaderViewHolder calls an empty bind(), so the list is not read
 * again. Each tile shows an icon and a title taken from its JsonObject, and a click opens a
 * WebViewActivity for that category.
 */
package com.prinotix.homeplus.activity.main.fragment.section.express

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.prinotix.homeplus.activity.common.WebViewActivity
import com.prinotix.homeplus.activity.main.MainActivity
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.databinding.ItemExpressCategoryBinding
import com.prinotix.homeplus.databinding.MainHomeExpressCategorySectionBinding
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.getAsImgUrl
import com.prinotix.homeplus.utils.getAsList
import com.prinotix.homeplus.utils.getAsUrl
import com.prinotix.homeplus.utils.getDp2px
import com.prinotix.homeplus.utils.loadRound
import com.prinotix.homeplus.utils.path
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

@Keep
class MainHomeExpressCategorySection(val id: Int = SECTION_ID, params: SectionParameters) :
    BaseSection<MainActivity, String>(params) {

    companion object {
        const val SECTION_ID = 111112
        const val SECTION_TITLE = "카테고리"
    }

    /**
     * Binds one JsonObject per tile in list order; handler is only dereferenced when a tile is
     * clicked.
     */
    class ExpressCategoryAdapter(
        val handler: MainActivity?, val itemList: List<JsonObject>,
    ) :
        RecyclerView.Adapter<ExpressCategoryAdapter.ExpressCategoryViewHolder>() {
        override fun getItemCount(): Int {
            return itemList.size
        }

        override fun onBindViewHolder(holder: ExpressCategoryViewHolder, position: Int) {
            var item = itemList[position]
            holder.bind(item, position)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): ExpressCategoryAdapter.ExpressCategoryViewHolder {
            return ExpressCategoryViewHolder(ItemExpressCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ))
        }

        inner class ExpressCategoryViewHolder(val binding: ItemExpressCategoryBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(item: JsonObject, position: Int) {
                // Groups positions in fives: with 12 items, size/5 is 2, so only positions 10 and
                // 11 match; with 10 items no position matches.
                val canClick = itemList.size / 5 == position / 5

                binding.run {
                    // A missing field, a null result or an exception from path gives an empty
                    // string; any value not starting with "http" (case ignored), empty ones
                    // included, goes through getAsImgUrl.
                    val iconImgUrl = (try {
                        item.path("onIconImg")?.asString ?: ""
                    } catch (e: Exception) {
                        ""
                    }).let { url ->
                        if (!url.startsWith("http", true)) getAsImgUrl(url) else url
                    }
                    // imgChgDt is passed to loadRound along with the radius argument 10, with the
                    // same empty-string fallback.
                    val imgChangeDate = try {
                        item.path("imgChgDt")?.asString ?: ""
                    } catch (e: Exception) {
                        ""
                    }
                    ivItemExpCategoryImg.loadRound(iconImgUrl, 10, imgChangeDate)
                    tvItemExpCategoryTitle.text = try {
                        item.path("lcateNm")?.asString ?: ""
                    } catch (e: Exception) {
                        ""
                    }

                    clItemExpCategoryLayout.setOnClickListener {
                        val categoryCode = try {
                            item.path("lcateCd")?.asString ?: ""
                        } catch (e: Exception) {
                            ""
                        }
                        // A tile whose lcateCd is missing or empty ignores the click; otherwise
                        // handler!! throws if the adapter was given a null handler.
                        if (categoryCode.isNotEmpty()) {
                            WebViewActivity.start(
                                handler!!,
                                getAsUrl("express/category?categoryDepth=1&categoryId=" + categoryCode)
                            )
                        }
                    }
                }
            }
        }
    }

    // spreads the horizontal spacing evenly across the grid columns
    inner class GridSpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val position = parent.getChildAdapterPosition(view)
            // The condition 5 > 4 is constant, so spanCount is always 5, which matches the span
            // count the GridLayoutManager is given.
            val spanCount = (5 > 4).let { if (it) 5 else 4 }
            // column of the item
            val column = position % spanCount

            val spacing = getDp2px(14)
            // With spacing s, a column's right offset plus the next column's left offset add up to
            // exactly s, and the outer edges get 0. For example, with s = 42 px, column 0 gets
            // left 0 and right 34, and column 1 gets left 8.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
        }
    }

    /**
     * Shared across header holders so that the decoration added last can be removed before a new
     * one is added.
     */
    var decoration: GridSpaceItemDecoration? = null

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: MainHomeExpressCategorySectionBinding

        init {
            // The binding must be set before initViews runs, because initViews reads binding.
            binding = itemView.bind()
            initViews()
        }

        fun bind() {

        }

        fun initViews() {
            val itemList = getAsList(C.main.expCategoryList)

            binding.run {
                rvExpCategory.run {
                    val layoutManager = GridLayoutManager(
                        this@MainHomeExpressCategorySection.handler,
                        5.let { if (it > 4) 5 else 4 }
                    )

                    // The grid's size is treated as fixed, so the RecyclerView does not re-measure
                    // itself when the adapter's contents change.
                    setHasFixedSize(true)
                    setLayoutManager(layoutManager)

                    adapter = ExpressCategoryAdapter(this@MainHomeExpressCategorySection.handler, itemList)

                    // Removing the previous decoration first keeps offsets from stacking when
                    // another HeaderViewHolder runs this setup on the same grid.
                    if (null != decoration) {
                        removeItemDecoration(decoration!!)
                    }

                    decoration = GridSpaceItemDecoration()
                    addItemDecoration(decoration!!)
                }
            }
        }

    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    /**
     * Only HeaderViewHolder instances are bound, and their bind() does nothing, so the grid keeps
     * the items read at creation.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder is HeaderViewHolder) {
            holder.bind()
        }
    }
}
