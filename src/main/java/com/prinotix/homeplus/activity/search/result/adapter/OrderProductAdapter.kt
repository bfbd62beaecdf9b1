package com.prinotix.homeplus.activity.search.result.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinotix.homeplus.R
import com.prinotix.homeplus.utils.bind

class OrderProductAdapter : SearchResultAdapter() {

    var orderProductItems = JsonArray()

    /**
     * Listeners default to no-ops, so clicks before a setter is called do nothing.
     */
    var itemClickListener: (JsonObject) -> Unit = {}

    var replaceClickListener: (String, JsonObject) -> Unit = { _, _ -> }

    var addCartClickListener: (JsonObject) -> Unit = {}

    override fun getItemCount(): Int = orderProductItems.size()

    override fun setItemClickListener(itemClickListener: (JsonObject) -> Unit) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Keeps the passed array itself rather than a copy, so later changes to it by the caller show
     * here. The whole list is redrawn.
     */
    fun addItemList(itemList: JsonArray) {
        orderProductItems = itemList
        notifyDataSetChanged()
    }

    override fun setReplaceClickListener(replaceClickListener: (String, JsonObject) -> Unit) {
        this.replaceClickListener = replaceClickListener
    }

    override fun setAddCartOrderClickListener(addCartClickListener: (JsonObject) -> Unit) {
        this.addCartClickListener = addCartClickListener
    }

    /**
     * Swaps in the updated item at position and redraws only that row. Position must be within 0
     * until size, or the set call throws.
     */
    override fun showOrderCartCount(item: JsonObject, position: Int) {
        orderProductItems.set(position, item)
        notifyItemChanged(position)
    }

    inner class OrderProductViewHolder(var binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A single result gets its own wider layout
        val layout = if (orderProductItems.size() == 1) {
            R.layout.product_single_item_new
        } else {
            R.layout.product_item_new
        }
        return OrderProductViewHolder(
            parent.bind(
                layout
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is OrderProductViewHolder) {
            holder.bindViewHolder(position)
        }
    }

}
