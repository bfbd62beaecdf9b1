/*
 * Lists related search keywords from a JSON array in a RecyclerView. Each row shows its keyword,
 * and tapping the row passes the same text to itemClickListener.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.prinotix.homeplus.R
import com.prinotix.homeplus.databinding.ItemSearchResultRelationBinding
import com.prinotix.homeplus.utils.bind

class SearchRelationAdapter : RecyclerView.Adapter<SearchRelationAdapter.RelationViewHolder>() {

    var relationKeywordList = JsonArray()

    /**
     * Does nothing until the owner assigns a handler.
     */
    var itemClickListener: (String) -> Unit = { _ -> }

    fun addListItem(list: JsonArray) {
        // Replaces the list without notifying, so rows change only after the caller triggers a
        // refresh.
        relationKeywordList = list
    }

    override fun getItemCount(): Int {
        return relationKeywordList.size()
    }

    override fun onBindViewHolder(holder: RelationViewHolder, position: Int) {
        holder.bindViewHolder(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelationViewHolder {
        return RelationViewHolder(
            parent.bind<ItemSearchResultRelationBinding>(
                R.layout.item_search_result_relation, false
            )
        )
    }

    // 연관 키워드
    inner class RelationViewHolder(val binding: ItemSearchResultRelationBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindViewHolder(tmpPos: Int) {
            val data = relationKeywordList.get(tmpPos)
            if(data !=null){
                // A JSON string element's toString keeps its quotes, and cutting the first and
                // last character removes them, so "sofa" in quotes becomes sofa.
                val relationStr = data.toString().substring(1,data.toString().length - 1)
                binding.tvSearchDetailRelation.text = relationStr

                binding.clRelationContainer.setOnClickListener {
                    itemClickListener.invoke(relationStr)
                }
            }
        }
    }
}
