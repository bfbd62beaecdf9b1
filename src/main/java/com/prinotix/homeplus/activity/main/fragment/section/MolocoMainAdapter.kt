package com.prinotix.homeplus.activity.main.fragment.section

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinotix.homeplus.R
import com.prinotix.homeplus.databinding.ProductItemNewBinding
import com.prinotix.homeplus.databinding.ProductSingleItemNewBinding
import com.prinotix.homeplus.utils.bind

/**
 * Main screen adapter for Moloco advertisement items
 */
@Keep
class MolocoMainAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var molocoItems: JsonArray = JsonArray()
        private set

    private var itemClickListener: (JsonObject) -> Unit = {}
    private var replaceClickListener: (String, JsonObject) -> Unit = { _, _ -> }
    private var addCartClickListener: (JsonObject, TextView) -> Unit = { _, _ -> }

    /**
     * Add items from Moloco Advertisement
     */
    fun addItemList(itemList: JsonArray){
        // The array is taken by reference, not copied, so later changes by the caller show up here
        // without a notification.
        this.molocoItems = itemList
        // Refreshes every row because the whole list is swapped and no per-item diff is computed.
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return molocoItems.size()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        when (holder) {
            is MolocoMainViewHolder -> holder.bindViewHolder(position)
        }
    }

    /**
     * Create ViewHolder layout for main screen item list
     * (single item layout when there is exactly one item)
     */ 
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout is chosen from the list size at creation time, not from viewType, so a holder
        // built while the list had one item keeps the single layout after the list grows;
        // "1".toInt() is simply 1.
        val bindingRes = if (molocoItems.size() == "1".toInt()) R.layout.product_single_item_new else R.layout.product_item_new
        val bindItem = bind(parent, bindingRes)
        return MolocoMainViewHolder(bindItem)
    }

    /**
     * Item click listener
     */
    fun setItemClickListener(listener: (JsonObject) -> Unit) {
        this.itemClickListener = listener
    }

    /**
     * Replace click listener
     */
    fun setReplaceClickListener(listener: (String, JsonObject) -> Unit) {
        this.replaceClickListener = listener
    }

    /**
     * Set Add To Cart listener
     */
    fun setAddCartClickListener(listener: (JsonObject, TextView) -> Unit) {
        this.addCartClickListener = listener
    }

    /**
     * Replace the item at the given position and refresh it
     */
    fun showCartCount(item: JsonObject, position: Int) {
        // Overwrites in place and refreshes only that row; the position must already exist in the
        // array, or JsonArray.set throws.
        molocoItems[position] = item
        notifyItemChanged(position)
    }

    inner class MolocoMainViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: ViewDataBinding = binding

        /**
         * Set Auto flag visibility and text value
         */
        private fun isAutoFlagShow(item: JsonObject, binding: ProductItemNewBinding, isVisible: Boolean,
                                    text: String = "매직배송") {
            // The flag is written back into the item itself, so the item carries the last shown
            // state; addProperty replaces any earlier value.
            item.addProperty("showAutoFlag", isVisible)
            binding.tvDirect.visibility = if (isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The text is only set when shown, so a hidden view keeps its previous text.
            if (isVisible) {
                binding.tvDirect.text = text
            }
        }

        /**
         * Set Auto flag visibility and text value
         */
        private fun isAutoFlagShow(item: JsonObject, binding: ProductSingleItemNewBinding, isVisible: Boolean,
                                    text: String = "매직배송") {
            item.addProperty("showAutoFlag", isVisible)
            binding.tvDirect.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                binding.tvDirect.text = text
            }
        }
    }
}
