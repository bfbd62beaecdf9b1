/*
 * Shows each FilterSelectData as a toggle button and reports taps to an outside listener.
 * addFilterList replaces the backing list and redraws it. Binding a row sets the button's text and
 * selection from the data. It also stores the button back into data.topOptionView, so each data
 * object keeps the view that last bound it. A tap flips isSelect on both the data and the view,
 * then calls itemClickListener. That listener is lateinit, so it must be assigned before any tap.
 */
package com.prinotix.homeplus.activity.search.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.search.result.data.FilterSelectData
import com.prinotix.homeplus.databinding.TopAttributeFilterBtnBinding
import com.prinotix.homeplus.utils.bind

class SearchTopFilterAdapter(val listview: RecyclerView): RecyclerView.Adapter<SearchTopFilterAdapter.TopFilterHolder>() {
    private var itemList: List<FilterSelectData> = listOf()

    inner class TopFilterHolder(val binding: TopAttributeFilterBtnBinding): RecyclerView.ViewHolder(binding.root) {
        fun bindViewHolder(pos: Int) {
            itemList[pos].let { data ->
                binding.filterBtn.text = data.optionNm
                binding.filterBtn.isSelected = data.isSelect
                data.topOptionView = binding.filterBtn

                binding.filterBtn.setOnClickListener {
                    data.isSelect = !data.isSelect
                    it.isSelected = data.isSelect
                    // position is read when the tap happens, not captured at bind time, so it
                    // gives the holder's current position.
                    itemClickListener.onClick(data, position, this@SearchTopFilterAdapter)
                }
            }
        }
    }

    lateinit var itemClickListener: ItemClickListener

    var topFilterListviewWidth = 0

    interface ItemClickListener {
        fun onClick(data: FilterSelectData, position: Int, adapter: SearchTopFilterAdapter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopFilterHolder {
        return TopFilterHolder(parent.bind(R.layout.top_attribute_filter_btn))
    }

    fun addFilterList(list: List<FilterSelectData>) {
        // The list is kept by reference, so getItem returns this same instance.
        itemList = list
        notifyDataSetChanged()
    }

    fun getItem(): List<FilterSelectData> {
        return itemList
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: TopFilterHolder, position: Int) {
        holder.bindViewHolder(position)
    }

    /**
     * Holds the RecyclerView passed to the constructor so getRecyclerView can return it later.
     */
    private var filterRecyclerView = listview

    fun getRecyclerView(): RecyclerView {
        return filterRecyclerView
    }
}
