/*
 * Shows search suggestions. Each suggestion is a map: its first key is the suggestion text and its
 * first value is a label shown beside it. Maps can be appended one at a time, replaced as a whole,
 * or cleared, and each change redraws the full list. getSearchStr sets the text to highlight. A
 * tap sends the key and row position to itemClickListener, which must be set before any tap, and
 * then tints the row.
 */
package com.prinotix.homeplus.activity.search.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.search.SearchActivity
import com.prinotix.homeplus.databinding.ItemSearchSuggestBinding
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.getAsColor
import com.prinotix.homeplus.utils.getSimple

class SearchSuggestAdapter(val activity: SearchActivity): RecyclerView.Adapter<SearchSuggestAdapter.SuggestViewHolder>() {
    private var suggestItems: MutableList<Map<String, String>> = mutableListOf()
    lateinit var itemClickListener: ItemClickListener

    inner class SuggestViewHolder(val binding: ItemSearchSuggestBinding): RecyclerView.ViewHolder(binding.root) {
        fun bindViewHolder(pos: Int) {
            suggestItems[pos].let { map ->
                val key = map.keys.first()
                val value = map.entries.first().value

                // Highlight only when the search text is non-empty and found in the key. For
                // example, with key "apple pie", searching "pie" colors that part, while searching
                // "pear" leaves the key plain.
                binding.tvSearchSuggest.text = if(searchStr.isEmpty() || !key.contains(searchStr)) {
                    key
                } else {
                    key.getSimple()
                        .all(searchStr)
                        .textColor(R.color.df0011)
                }
                binding.tvSearchSuggestDate.text = value

                // The selector is reapplied on every bind because a tap replaces the background
                // with a flat color that a recycled view would otherwise keep.
                binding.clContainer.background = activity.getDrawable(R.drawable.selector_f9fafb_eeeeee)

                binding.clContainer.setOnClickListener {
                    itemClickListener.onClick(key, position)
                    it.setBackgroundColor("#eeeeee".getAsColor())
                }
            }
        }
    }

    interface ItemClickListener {
        fun onClick(v: String, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestViewHolder {
        return SuggestViewHolder(parent.bind(R.layout.item_search_suggest))
    }

    fun addSuggestItem(items: Map<String, String>) {
        suggestItems.add(items)
        notifyDataSetChanged()
    }

    fun addSuggestItemList(list: List<Map<String, String>>) {
        suggestItems.clear()
        suggestItems.addAll(list)
        notifyDataSetChanged()
    }

    fun clearSuggestAll() {
        suggestItems.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return suggestItems.size
    }

    private var searchStr = ""

    // Stores the text to highlight in suggestions and redraws the list
    fun getSearchStr(str: String) {
        searchStr = str
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SuggestViewHolder, position: Int) {
        holder.bindViewHolder(position)
    }
}
