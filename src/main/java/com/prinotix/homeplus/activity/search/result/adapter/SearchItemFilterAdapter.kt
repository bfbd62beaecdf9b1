/*
 * Shows filter options as tag views in a RecyclerView. addItemList rebuilds two parallel lists,
 * labels and codes, which bindViewHolder reads at the same position. Each bound tag gets a start
 * margin and a click handler. The handler reports label, position and code to itemClickListener,
 * then rebinds every row.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.search.result.data.FilterSelectData
import com.prinotix.homeplus.databinding.ItemSearchItemFilterListBinding
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.dp2px

class SearchItemFilterAdapter : RecyclerView.Adapter<SearchItemFilterAdapter.SearchItemFilterViewHolder>() {

    /**
     * Its size is the item count, so filterTagCodeList must keep the same length: binding indexes
     * both lists by position.
     */
    var filterTagList = mutableListOf<String>()
    var filterTagCodeList = mutableListOf<String>()

    fun addItemList(itemList : List<FilterSelectData>) {
        filterTagList.clear()
        filterTagCodeList.clear()
        // Example: names A, B, C with codes X, DLV, Y give labels [A, C] and codes [X, Y], so two
        // tags are shown.
        itemList.forEach lit@{ filterSelectData ->
            // HYPER_DRCT, DLV 필터는 태그 목록에 노출하지 않음
            if ("HYPER_DRCT" != filterSelectData.code
                && "DLV" != filterSelectData.code
                ) {
                this.filterTagList.add(filterSelectData.optionNm)
                this.filterTagCodeList.add(filterSelectData.code)
            }
        }
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = this.filterTagList.size

    override fun onBindViewHolder(holder: SearchItemFilterViewHolder, position: Int) {
        holder.bindViewHolder(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchItemFilterViewHolder {
        return SearchItemFilterViewHolder(parent.bind(R.layout.item_search_item_filter_list))
    }

    /**
     * Called on a tag click with (label, position, code); the default ignores them.
     */
    var itemClickListener : (String, Int, String) -> Unit = { _, _, _ -> }

    inner class SearchItemFilterViewHolder(val binding : ItemSearchItemFilterListBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindViewHolder(position: Int) {

            filterTagList[position]?.let { tag ->

                // 첫번째 포지션만 마진 시작지점 20dp
                if (position == 0) {
                    // The margin is set in both branches because holders are recycled: a view
                    // first bound at position 0 would otherwise keep its 20dp margin at other
                    // positions.
                    val clTagParams = binding.clTag.layoutParams as ViewGroup.MarginLayoutParams
                    clTagParams.marginStart = 20.dp2px
                    binding.clTag.layoutParams = clTagParams
                } else {
                    // 그 외 0dp
                    val clTagParams = binding.clTag.layoutParams as ViewGroup.MarginLayoutParams
                    clTagParams.marginStart = 0.dp2px
                    binding.clTag.layoutParams = clTagParams
                }

                // 필터태그 세팅
                binding.tvTag.text = tag

                filterTagCodeList[position].let { tagCode ->

                    binding.clTag.setOnClickListener {
                        // Label and code are captured at bind time, but the position is read from
                        // the holder when the click happens.
                        itemClickListener.invoke(tag, this@SearchItemFilterViewHolder.position, tagCode)
                        this@SearchItemFilterAdapter.notifyDataSetChanged()
                    }

                }

            }

            return
        }
    }

}
