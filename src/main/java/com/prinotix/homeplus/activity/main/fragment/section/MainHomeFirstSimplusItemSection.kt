/*
 * Shows one row per entry of `pages` in a sectioned list, and each row is a grid of product items
 * held as JSON objects. The outer holder looks up the page for its position, gives the inner
 * RecyclerView a grid layout with that page's span count and the spacing setup, then attaches a
 * fresh inner adapter. The inner adapter fills the picture, name, price and delivery label of each
 * item. `pages` must be assigned before rows are bound. `isMainHyper` is read once from encrypted
 * preferences when the section is built.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.main.MainActivity
import com.prinotix.homeplus.activity.main.fragment.MainHomeFirstFragment
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.databinding.MainHomeFirstSimplusItemSectionBinding
import com.prinotix.homeplus.databinding.SimplusItemBinding
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.utils.HomeplusUtils
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.getCount
import com.prinotix.homeplus.utils.load
import com.prinotix.homeplus.utils.pathString
import com.prinotix.homeplus.utils.gson
import com.prinotix.homeplus.utils.preference.EncPrefs
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

@Keep
class MainHomeFirstSimplusItemSection(val id: Int = 0, params: SectionParameters) :
    BaseSection<MainActivity, String>(params) {
        /**
         * Declared lateinit, so reading it before assignment throws.
         */
        lateinit var mainHomeFirstFragment: MainHomeFirstFragment

        /**
         * Indexed by the outer row position; a position past the end binds an empty two-column
         * page instead.
         */
        var pages: List<Page> = emptyList()

        // The stored value may be a Boolean, a JSON string or a JSON structure; defaults to true
        var isMainHyper: Boolean = run {
            var value = true
            // When the preferences are not ready or have no key, the value stays true.
            if (EncPrefs.isReady() && EncPrefs.contains("is_main_hyper")) {
                val raw = EncPrefs.raw("is_main_hyper")
                val stored = raw as? Boolean
                if (stored != null) {
                    value = stored
                } else {
                    if (raw is String) {
                        val parsed = runCatching {
                            gson.fromJson<Boolean>(raw, object : TypeToken<Boolean>() {}.type)
                        }.getOrNull()
                        // Returns from the run block at once, so the structure branch below is
                        // skipped once a string parses.
                        if (parsed != null) return@run parsed
                    }
                    // A structure is serialized back to JSON text and then read as a Boolean; if
                    // either step fails, runCatching yields null and the value stays true.
                    if (raw is JsonObject || raw is JsonArray || raw is List<*> || raw is Map<*, *>) {
                        val json = runCatching { gson.toJson(raw) }.getOrNull()
                        if (json != null) {
                            val parsed = runCatching {
                                gson.fromJson<Boolean>(json, object : TypeToken<Boolean>() {}.type)
                            }.getOrNull()
                            if (parsed != null) value = parsed
                        }
                    }
                }
            }
            value
        }
    
        companion object {
            /**
             * Given to every item binding so the shared handler can tell which section a tap came
             * from.
             */
            const val SECTION_ID = 3311
            const val SECTION_TITLE = "가성비갑Simplus상품놓치지마세요!"
        }
    
    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ItemViewHolder(view)
    }
    
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(position)
    }
    
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: MainHomeFirstSimplusItemSectionBinding = itemView.bind()
        fun bind(bindingAdapterPosition: Int) {
            binding.apply {
                try {
                    val page = pages.getOrNull(bindingAdapterPosition) ?: Page(emptyList(), 2)
                    val currentSpanCount = page.spanCount
                    val currentLayoutManager = glSimplusList.layoutManager as? GridLayoutManager
                    // Builds a new manager only when there is none or the span count differs, so
                    // rebinding a page with the same span keeps the existing manager.
                    if (currentLayoutManager == null || currentLayoutManager.spanCount != currentSpanCount) {
                        glSimplusList.layoutManager = object : GridLayoutManager(glSimplusList.context, currentSpanCount) {}
                    }
                    // Guarded by the decoration count so a recycled holder does not stack
                    // decorations or padding on every bind; the decoration keeps the span count it
                    // was created with.
                    if (glSimplusList.itemDecorationCount == 0) {
                        glSimplusList.addItemDecoration(FixedGridSpacingDecoration(glSimplusList.context, currentSpanCount))
                        glSimplusList.clipToPadding = false
                        glSimplusList.overScrollMode = View.OVER_SCROLL_NEVER
                        val paddingHorizontal = glSimplusList.resources.getDimensionPixelSize(R.dimen.margin_20)
                        val paddingTop = 0
                        val paddingBottom = 0
                        glSimplusList.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom)
                    }
                    // A new adapter per bind, holding this page's item list.
                    glSimplusList.adapter = SimplusItemAdapter(page.items)
                } catch (e: Exception) {
                    // Any failure is only logged, and the row keeps whatever it showed before.
                    e.printStackTrace()
                }
            }
        }
        inner class FixedGridSpacingDecoration(
            context: Context,
            private val spanCount: Int,
        ) : RecyclerView.ItemDecoration() {
            private val horizontalSpacing = context.resources.getDimensionPixelSize(R.dimen.margin_10)
            private val verticalSpacing = context.resources.getDimensionPixelSize(R.dimen.margin_30)
            /**
             * Bottom gap used only under the last row of the grid.
             */
            private val lastBottom = context.resources.getDimensionPixelSize(R.dimen.margin_21)
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // Views being removed have no adapter position, so they get no offsets.
                if (position == RecyclerView.NO_POSITION) {
                    outRect.set(0, 0, 0, 0)
                    return
                }
                val totalItemCount = parent.adapter?.itemCount ?: 0
                val column = position % spanCount
                val row = position / spanCount
                // Ceiling division: 5 items in 2 columns give (4 / 2) + 1 = 3 rows, so position 4
                // (row 2) takes the last-row bottom gap.
                val totalRows = if (totalItemCount == 0) 0 else ((totalItemCount - 1) / spanCount) + 1
                // Splits the gap so each column gives up the same total width: with 2 columns and
                // a 10 px gap, column 0 gets left 0 and right 5, and column 1 gets left 5 and
                // right 0.
                outRect.left = column * horizontalSpacing / spanCount
                outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
                outRect.top = if (row > 0) verticalSpacing else 0
                outRect.bottom = if (row == totalRows - 1) lastBottom else 0
            }
        }
    }
    
    data class Page(
        val items: List<JsonObject>,
        val spanCount: Int,
    )

    inner class SimplusItemAdapter(
        val simplusItemList: List<JsonObject>
    ) : RecyclerView.Adapter<SimplusItemAdapter.ItemViewHolder>() {
        /**
         * Count comes straight from the page list given at construction.
         */
        override fun getItemCount(): Int = simplusItemList.size
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bindViewHolder(position)
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(parent.bind(R.layout.simplus_item))
        }
        inner class ItemViewHolder(val binding: SimplusItemBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                // Set once per holder at creation, not on each bind.
                binding.setHandler(handler)
                binding.setSectionId(SECTION_ID)
            }
            /** Shows the item [position] of this page: picture, name and price. */
            fun bindViewHolder(position: Int) {
                val item = simplusItemList[position]
                // Image address is built from the configured image base, the item number and a
                // fixed suffix.
                binding.ivImg.load("${C.init.image}/it/${item.pathString("itemNo")}s0320")
                binding.tvTitle.text = item.pathString("itemNm")
                // A non-empty `dcPrice` wins; an empty one falls back to `salePrice`, and the
                // chosen string is passed through `getCount` for display.
                binding.tvPrice.text = item.pathString("dcPrice").ifEmpty { item.pathString("salePrice") }.getCount()
                // The pair's first value decides whether the label shows, and the second is its
                // text.
                HomeplusUtils.getLabelShowInfo(item).let { isAutoFlagShow(item, binding, it.first, it.second) }
            }

            private fun isAutoFlagShow(obj: JsonObject, binding: SimplusItemBinding, value: Boolean, text: String = "매직배송") {
                // Writes the flag into the item object itself, so the JSON held in the page's list
                // carries it afterwards.
                obj.addProperty("showAutoFlag", value)
                binding.tvDirect.setVisibility(if (value) View.VISIBLE else View.GONE)
                // Text is set only when shown; a hidden label keeps its old text.
                if (value) binding.tvDirect.text = text
            }
        }
    }
}
