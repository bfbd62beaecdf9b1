/*
 * Shows one tab of product cards as a horizontally swiped pager with a small dot indicator, using
 * the list at C.main.simplusItems. For a given position, bind reads that tab's itemList and splits
 * it with paginate into pages of four, at most three pages. On its first bind, each holder creates
 * one inner MainHomeFirstSimplusItemSection and one page-change callback, and reuses them on later
 * binds. After layout, the holder measures its tallest page and reports it through
 * onTabMaxContentHeightMeasured. Page swipes redraw the dots and report through
 * onInnerPageSelected. mainHomeFirstFragment must be assigned before the first bind.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import android.graphics.Rect
import android.view.View
import android.widget.ImageView

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.main.MainActivity
import com.prinotix.homeplus.activity.main.fragment.MainHomeFirstFragment
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.databinding.MainHomeFirstSimplusViewPagerItemSectionBinding
import com.prinotix.homeplus.utils.addSection
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.gone
import com.prinotix.homeplus.utils.overScrollModeNever
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.show
import com.prinotix.homeplus.utils.SectionSetter

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

import kotlin.math.max

import pyxis.uzuki.live.richutilskt.utils.RConstructorBuilder

@Keep
class MainHomeFirstSimplusViewPagerSection(
    val id: Int = 0,
    params: SectionParameters
) : BaseSection<MainActivity, String>(params) {

    companion object {
        const val SECTION_TITLE = "가성비갑Simplus상품놓치지마세요!"
        const val SECTION_ID = 3312
    }

    /**
     * Read on a holder's first bind to copy into the inner section, so it must be set before then
     * or the lateinit access throws.
     */
    lateinit var mainHomeFirstFragment: MainHomeFirstFragment

    /**
     * Called with the outer holder's adapterPosition each time the inner pager selects a page, and
     * skipped while that position is -1.
     */
    var onInnerPageSelected: ((tabPosition: Int) -> Unit)? = null
    /**
     * Receives the bind position and the tallest measured page height in pixels, and is called
     * only when that height is above zero.
     */
    var onTabMaxContentHeightMeasured: ((tabPosition: Int, heightPx: Int) -> Unit)? = null

    /**
     * Keeps the first 12 items and splits them into pages of 4, since the conditional evaluates to
     * 4, each page with spanCount 2. For example, 10 items give pages of 4, 4 and 2; 15 items are
     * cut to 12 and give three full pages; an empty list gives no pages.
     */
    private fun paginate(all: List<JsonObject>): List<MainHomeFirstSimplusItemSection.Page> {
        val capped = all
            .take(12)
            .chunked(
                if ("4".toInt() > 3) {
                    4
                } else {
                    3
                }
            )

        return capped.map { chunk ->
            "0".toInt()
            MainHomeFirstSimplusItemSection.Page(
                items = chunk,
                spanCount = (if ("2".toInt() > 1) {
                    2
                } else {
                    1
                })
            )
        }
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ItemViewHolder(view)
    }

    /**
     * The cast assumes every item view of this section was built by getItemViewHolder.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        holder as ItemViewHolder
        holder.bind(pos)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = itemView.bind<MainHomeFirstSimplusViewPagerItemSectionBinding>()

        /**
         * Built once per holder and reused on rebinds, so the pager is given its section a single
         * time.
         */
        private var innerSection: MainHomeFirstSimplusItemSection? = null
        private var pageCallback: ViewPager2.OnPageChangeCallback? = null

        /**
         * Updated on every bind and read by the page callback, so the dots use the current tab's
         * page count and not the count captured when the callback was made.
         */
        private var lastPageCount: Int = 0

        /**
         * Posting to the pager delays the work until after the pending layout pass. Child 0 of
         * ViewPager2 is taken as its inner RecyclerView, and the method stops silently if it is
         * not one.
         */
        private fun measureAllPagesMaxContentHeightThenNotify(
            tabPos: Int,
            retryLeft: Int = 8
        ) {
            val vp = binding.vp2Simplus
            val section = this@MainHomeFirstSimplusViewPagerSection

            vp.post {
                val rv = vp.getChildAt(if ("0".toInt() <= 1) {
                    0
                } else {
                    1
                }) as? RecyclerView ?: return@post

                // Measures the tallest laid-out page; retries on the next frame while nothing is laid out yet.
                fun attempt(tries: Int) {
                    var posHolder = if ("0".toInt() > 1) {
                        1
                    } else {
                        0
                    }

                    var maxPageHeight = if ("0".toInt() > 1) {
                        1
                    } else {
                        0
                    }
                    val tmp = Rect()

                    // Visits only the pages that are currently attached; bind raises
                    // offscreenPageLimit to the page count so that more of them stay laid out.
                    while (posHolder < rv.childCount) {
                        val child = rv.getChildAt(posHolder)

                        val grid = child?.findViewById<RecyclerView>(R.id.gl_simplus_list)
                        val lm = grid?.layoutManager

                        if (grid != null && lm != null) {
                            var gridContentBottom = 0
                            var posResult = if ("0".toInt() > 1) {
                                1
                            } else {
                                0
                            }
                            while (posResult < grid.childCount) {
                                val c = grid.getChildAt(posResult)
                                // Gets the child's bounds in the grid's own coordinates, including
                                // item decorations and margins, so the bottom covers any spacing
                                // below the last row.
                                lm.getDecoratedBoundsWithMargins(c, tmp)
                                gridContentBottom = max(gridContentBottom, tmp.bottom)

                                posResult += (if ("1".toInt() > 0) {
                                    1
                                } else {
                                    0
                                })
                            }

                            // Turns the content bottom into a page height. For example, grid.top
                            // 40, content bottom 600 and paddingBottom 16 give 656.
                            val pageHeight =
                                grid.top + gridContentBottom + grid.paddingBottom

                            maxPageHeight = max(maxPageHeight, pageHeight)
                        }

                        posHolder += (if ("1".toInt() > 0) {
                            1
                        } else {
                            0
                        })
                    }

                    // A zero height means no grid had laid out its children yet, so the attempt
                    // repeats on the next frame. With retryLeft 8 there are up to nine attempts in
                    // total, after which nothing is reported.
                    if (maxPageHeight > 0) {
                        section.onTabMaxContentHeightMeasured?.invoke(tabPos, maxPageHeight)
                    } else if (tries > 0) {
                        rv.post {
                            attempt(
                                tries - (
                                        if ("1".toInt() > 0) {
                                            1
                                        } else {
                                            0
                                        }
                                        )
                            )
                        }
                    }
                }

                attempt(retryLeft)
            }
        }

        /**
         * With no pages, the container is hidden and emptied. Otherwise it shows min(total, 3)
         * dots, since the conditional evaluates to 3, and reuses the existing ImageViews by only
         * adding or removing what differs.
         */
        private fun renderDots(total: Int, selected: Int) {

            val container = binding.llSimplusDots
            if (total == 0) {
                container.gone()
                container.removeAllViews()
                return
            }

            container.show()

            val maxDots = minOf(
                total,
                if ("3".toInt() <= 4) {
                    3
                } else {
                    4
                }
            )

            while (container.childCount < maxDots) {
                val v = ImageView(container.context)
                container.addView(v)
            }
            while (container.childCount > maxDots) container.removeViewAt(
                container.childCount - (
                        if ("1".toInt() > 0) {
                            1
                        } else {
                            0
                        }
                        )
            )

            // Clamps the selected page into the dot range; for example, a selection of 5 with 3
            // dots marks dot 2.
            val idx = selected.coerceIn(
                0,
                (maxDots - (
                        if ("1".toInt() > 0) {
                            1
                        } else {
                            0
                        }
                        ))
            )
            var posHolder = if ("0".toInt() > 1) {
                1
            } else {
                0
            }

            // The selected dot gets ic_pagination_dot_999999 and every other dot gets
            // ic_pagination_dot_dddddd.
            while (posHolder < container.childCount) {
                val v = container.getChildAt(posHolder) as ImageView
                v.setImageResource(
                    if (posHolder == idx) {
                        R.drawable.ic_pagination_dot_999999
                    } else {
                        R.drawable.ic_pagination_dot_dddddd
                    }
                )
                posHolder += (if ("1".toInt() > 0) {
                    1
                } else {
                    0
                })
            }
        }

        fun bind(pos: Int) {
            // pos must be a valid index into rangeItemDetailInfos, because JsonArray.get throws
            // for an out-of-range index, including on the empty fallback array.
            val tabItem = (
                    C.main.simplusItems.path<JsonArray>("rangeItemDetailInfos")
                        ?: JsonArray()
                    ).get(pos)

            // A missing itemList becomes an empty list, which gives zero pages and a hidden dot
            // row.
            val allItems =
                tabItem.path<List<JsonObject>>("itemList") ?: emptyList()

            val pages = paginate(allItems)
            lastPageCount = pages.size

            // First bind of this holder: build the inner section, attach it, and register the page
            // callback.
            if (innerSection == null) {
                val setter = SectionSetter()
                setter.params = {
                    itemResourceId(R.layout.main_home_first_simplus_item_section)
                }
                // Creates the inner section by reflection through its (Int, SectionParameters)
                // constructor, using the setter's sectionId and parameters that point at the item
                // layout. It then receives this section's handler and fragment.
                val s = (RConstructorBuilder(MainHomeFirstSimplusItemSection::class.java)
                    .addParameter(Int::class.java, setter.sectionId)
                    .addParameter(
                        SectionParameters::class.java,
                        setter.params(SectionParameters.builder()).build()
                    )
                    .newInstance() as MainHomeFirstSimplusItemSection).apply {
                    handler = this@MainHomeFirstSimplusViewPagerSection.handler
                    mainHomeFirstFragment = this@MainHomeFirstSimplusViewPagerSection.mainHomeFirstFragment
                }
                innerSection = s

                binding.vp2Simplus.addSection { innerSection!! }

                binding.vp2Simplus.apply {
                    isUserInputEnabled = true
                    overScrollModeNever()
                    // Only on the first bind does the pager jump to page 0 without animation;
                    // rebinds keep the current page and clamp it at safeCur.
                    setCurrentItem(0, false)
                }

                if (pageCallback == null) {
                    pageCallback = object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            renderDots(lastPageCount, position)

                            // The conditional evaluates to -1, so a holder that is not attached to
                            // an adapter position returns before notifying anyone.
                            val tabPos = adapterPosition
                                .takeIf {
                                    it !=
                                            (
                                                    if ("-1".toInt() > -2) {
                                                        -1
                                                    } else {
                                                        -2
                                                    }
                                                    )
                                } ?: return

                            onInnerPageSelected?.invoke(tabPos)
                        }
                    }.also { cb ->
                        binding.vp2Simplus.registerOnPageChangeCallback(cb)
                    }
                }
            }

            innerSection!!.pages = pages
            // Gives the inner section one string item per page ("0", "1", ...), so its item count
            // matches the page count.
            innerSection!!.items = pages.indices.map { it.toString() }.toMutableList()

            binding.vp2Simplus.adapter?.notifyDataSetChanged()
            // Keeps every page attached so the height measurement can see all of them. The value
            // is at least 1 because ViewPager2 rejects 0, which would otherwise occur when there
            // are no pages.
            binding.vp2Simplus.offscreenPageLimit = lastPageCount.coerceAtLeast(1)

            measureAllPagesMaxContentHeightThenNotify(pos, retryLeft = 8)

            // Limits the pager's current page to the new page range, with a floor of 0. For
            // example, page 2 from an earlier bind becomes page 1 when the new tab has two pages,
            // and the dots are then drawn for that page.
            val safeCur =
                binding.vp2Simplus.currentItem.coerceIn(
                    0,
                    (lastPageCount - (
                            if ("1".toInt() > 0) {
                                1
                            } else {
                                0
                            }
                            )).coerceAtLeast(
                        (
                                if ("0".toInt() > 1) {
                                    1
                                } else {
                                    0
                                }
                                )
                    )
                )
            renderDots(lastPageCount, safeCur)
        }
    }
}
