/*
 * Shows a list of ad banners whose data arrives as JSON objects. addAdBannerItemList replaces the
 * whole list and redraws it. Each row resolves an image URL and a change date from its object and
 * loads a rounded image. A tap sends the same object and its row index to the owning
 * SearchActivity, first for tracking and then for navigation.
 */
package com.prinotix.homeplus.activity.search.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.search.SearchActivity
import com.prinotix.homeplus.databinding.ItemSearchAdBannerBinding
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.getAsImgUrl
import com.prinotix.homeplus.utils.loadRound
import com.prinotix.homeplus.utils.path

class SearchAdBannerAdapter(
    val activity: SearchActivity,
    val isMainHyper: Boolean
) : RecyclerView.Adapter<SearchAdBannerAdapter.AdBannerViewHolder>() {
    /**
     * Holds this adapter's own copy of the items, so later changes to the caller's list do not
     * reach it until addAdBannerItemList is called again.
     */
    private var adBannerList = mutableListOf<JsonObject>()
    fun addAdBannerItemList(list: List<JsonObject>) {
        adBannerList.clear()
        for (image in list) adBannerList.add(image)
        notifyDataSetChanged()
    }

    override fun getItemCount() = adBannerList.size

    override fun onBindViewHolder(holder: AdBannerViewHolder, position: Int) {
        holder.bindViewHolder(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdBannerViewHolder {
        return AdBannerViewHolder(parent.bind(R.layout.item_search_ad_banner))
    }

    /** Reads [key] as a string, falling back to "" when missing or unreadable. */
    private fun JsonObject.stringValue(key: String): String =
        try {
            // A missing key, a JSON null or a value that cannot be read as a string all become "",
            // so the URL check below never sees null.
            path(key)?.asString ?: ""
        } catch (e: Exception) {
            ""
        }

    inner class AdBannerViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindViewHolder(pos: Int) {
            val data = adBannerList[pos] as JsonObject
            binding.run {
                val imgUrl = data.stringValue("imgUrl").let {
                    if (it.startsWith("http", true)) it else it.getAsImgUrl()
                }
                // Passed to loadRound together with the URL; "" when the object has no readable
                // value.
                val imgChgDt = data.stringValue("imgChgDt")
                (this as ItemSearchAdBannerBinding).ivItemAdBanner.loadRound(
                    imgUrl,
                    8,
                    imgChgDt
                )
                // Tracking runs before linking, so the click is recorded even if link moves away
                // from the screen.
                ivItemAdBanner.setOnClickListener {
                    activity.mixpanelSetTrackClickBanner(data, pos, "광고 배너", isMainHyper = isMainHyper)
                    activity.link(data, isAdBanner = true)
                }
            }
        }
    }
}
