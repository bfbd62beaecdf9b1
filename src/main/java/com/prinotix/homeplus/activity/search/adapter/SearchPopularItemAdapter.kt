/*
 * Shows a list of product JSON objects as tappable cards in a RecyclerView owned by a
 * SearchActivity. addPopularItemItemList replaces the whole list and redraws every row. Each row
 * binds an image, a name and a price, using the discount price when it is lower. A tap sends
 * tracking data through the activity, then opens the item page in WebViewActivity.
 */
package com.prinotix.homeplus.activity.search.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.common.WebViewActivity
import com.prinotix.homeplus.activity.search.SearchActivity
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.databinding.ItemSearchPopularItemBinding
import com.prinotix.homeplus.utils.asUrl
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.loadRound
import com.prinotix.homeplus.utils.path
import java.text.DecimalFormat

class SearchPopularItemAdapter(val activity: SearchActivity, val isMainHyper : Boolean ) : RecyclerView.Adapter<SearchPopularItemAdapter.PopularItemViewHolder>() {
    /**
     * Starts empty, so no rows appear until addPopularItemItemList is called, and only that method
     * changes the list.
     */
    private var popularItemList: MutableList<JsonObject> = mutableListOf()

    override fun getItemCount(): Int {
        return popularItemList.size
    }

    override fun onBindViewHolder(holder: PopularItemViewHolder, position: Int) {
        holder.bindViewHolder(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularItemViewHolder {
        return PopularItemViewHolder(parent.bind(R.layout.item_search_popular_item))
    }

    /**
     * Replaces rather than appends: old rows are cleared before the new ones are copied, and
     * duplicates in the input appear twice.
     */
    fun addPopularItemItemList(list: List<JsonObject>) {
        popularItemList.clear()
        list.forEach {
            popularItemList.add(it)
        }
        notifyDataSetChanged()
    }

    inner class PopularItemViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindViewHolder(pos: Int) {
            val item = popularItemList[pos]
            (binding as ItemSearchPopularItemBinding).apply {
                this.item = item
                user = C.user
                // Each field read falls back to an empty string or zero when the key is missing or
                // the value cannot be converted, so a malformed item still binds.
                val itemNoForImage = try { item.path("itemNo")?.asString ?: "" } catch (e: Exception) { "" }
                // For example, itemNo "123" gives a path ending in "/it/123s0320", and a missing
                // itemNo leaves only "/it/s0320".
                val imageURL = "${C.init.image}/it/${itemNoForImage}s0320"
                val formatter = DecimalFormat("#,###")
                var price: Int = try { item.path("salePrice")?.asInt ?: 0 } catch (e: Exception) { 0 }
                val dcType: String = try { item.path("dcType")?.asString ?: "" } catch (e: Exception) { "" }
                val dcPrice: Int = try { item.path("dcPrice")?.asInt ?: 0 } catch (e: Exception) { 0 }

                // show the discounted price when it is valid and lower than the sale price
                if (1 <= dcPrice && dcPrice < price) {
                    price = dcPrice
                }

                // Writes the row index into the stored JsonObject itself, so the item later passed
                // to the tracking call carries its position, and each rebind overwrites it.
                item.addProperty("position", pos)
                val imgChgDt = try { item.path("imgChgDt")?.asString ?: "" } catch (e: Exception) { "" }
                ivPopularItem.loadRound(imageURL, 8, imgChgDt)
                tvPopularItemName.text = try { item.path("itemNm")?.asString ?: "" } catch (e: Exception) { "" }
                tvPopularItemPrice.text = formatter.format(price)
                llPopularItemContentLayout.bringToFront()
                clPopularItemLayout.setOnClickListener {
                    val itemNo = try { item.path("itemNo")?.asString ?: "" } catch (e: Exception) { "" }
                    val storeType = try { item.path("storeType")?.asString ?: "" } catch (e: Exception) { "" }
                    val storeId = try { item.path("storeId")?.asString ?: "" } catch (e: Exception) { "" }
                    val optNo = try { item.path("optNo")?.asString ?: "" } catch (e: Exception) { "" }
                    val storeKind = try { item.path("storeKind")?.asString ?: "" } catch (e: Exception) { "" }

                    // Only storeKind "NOR" leaves storeId out of the URL; any other value,
                    // including an empty one, adds it.
                    val storeGroup = if (storeKind == "NOR") "" else "&storeId=$storeId"

                    val gaScreenTitle = activity.gaScreenTitle
                    val trackingParam = gaScreenTitle + ">\ubca0\uc2a4\ud2b8"
                    // Tracking is sent before the web page opens, labelled with the activity's
                    // screen title plus a fixed suffix.
                    activity.mixpanelSetTrackItem(
                        item,
                        trackingParam,
                        "\ubca0\uc2a4\ud2b8",
                        "",
                        isMainHyper
                    )
                    // Example path before asUrl: item?itemNo=1&storeType=X&storeId=5&optNo=2.
                    WebViewActivity.start(
                        activity,
                        "item?itemNo=${itemNo}&storeType=${storeType}${storeGroup}&optNo=${optNo}".asUrl
                    )
                }
            }
        }
    }
}
