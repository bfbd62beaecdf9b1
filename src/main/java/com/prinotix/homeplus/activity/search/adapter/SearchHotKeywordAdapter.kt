/*
 * Shows a list of hot keywords as "#"-prefixed labels and reports taps to a listener the caller
 * supplies. The list is replaced as a whole on each update, and the listener must be assigned
 * before any label is tapped.
 */
package com.prinotix.homeplus.activity.search.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinotix.homeplus.R
import com.prinotix.homeplus.databinding.ItemSearchHotKeywordBinding
import com.prinotix.homeplus.utils.bind

class SearchHotKeywordAdapter : RecyclerView.Adapter<SearchHotKeywordAdapter.HotKeywordHolder>() {

    interface ItemClickListener {
        fun onClick(v: String, position: Int)
    }

    /**
     * Must be assigned before the first tap; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemClickListener: ItemClickListener

    private var itemList = listOf<String>()

    fun addHotKeywordItemList(list: List<String>) {
        // Replaces the whole list rather than merging, then redraws every row.
        itemList = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = itemList.size

    override fun onBindViewHolder(holder: HotKeywordHolder, position: Int) {
        holder.bindViewHolder(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotKeywordHolder {
        return HotKeywordHolder(
            parent.bind(R.layout.item_search_hot_keyword) as ItemSearchHotKeywordBinding
        )
    }

    inner class HotKeywordHolder(val binding: ItemSearchHotKeywordBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindViewHolder(pos: Int) {
            val data = itemList[pos]
            if (data !== null) {
                binding.tvHotKeyword.text = "#$data"
                binding.tvHotKeyword.setOnClickListener {
                    // Passes the label with its "#" prefix, so "sale" arrives as "#sale". Position
                    // is the holder's position read at tap time, not the pos captured during
                    // binding.
                    itemClickListener.onClick("#$data", position)
                }
            }
        }
    }
}
