/*
 * Shows up to six promotion banners from a JSON array as ViewPager pages, loading each image from
 * the configured image base plus the item's "imgUrl". addPromotionList swaps in a new list and
 * context flag and notifies; since getItemPosition returns POSITION_NONE, every page is then
 * rebuilt from the new data. A tap opens the item through the hosting activity's link method, then
 * sends analytics and Mixpanel banner events.
 */
package com.prinotix.homeplus.activity.search.result.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinotix.homeplus.R
import com.prinotix.homeplus.base.BaseActivity
import com.prinotix.homeplus.activity.search.result.SearchResultActivity
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.databinding.ItemSearchResultPromotionBinding
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.getActivity
import com.prinotix.homeplus.utils.load
import com.prinotix.homeplus.utils.path

class SearchPromotionAdapter(val isMainHyper: Boolean): PagerAdapter() {

    companion object {
        const val SECTION_ID = 31
        const val SECTION_TITLE = "상단배너"
    }

    /**
     * Chooses which activity type the click handler casts the pager's context to; addPromotionList
     * sets it together with the list.
     */
    var isResult = true

    var list = JsonArray()

    fun addPromotionList(list: JsonArray,isResult :Boolean){
        this.isResult = isResult
        this.list = list
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding: ItemSearchResultPromotionBinding = container.bind<ItemSearchResultPromotionBinding>(R.layout.item_search_result_promotion, false)
        val data = list.get(position)
        // a missing or unreadable "imgUrl" falls back to an empty path
        val imgUrl = try { data.path("imgUrl")?.asString ?: "" } catch (e: Exception) { "" }
        binding.ivPromotion.load(C.init.image + imgUrl)

        binding.clPromotion.setOnClickListener {
            if(isResult){
                // With isResult true the context is taken as SearchResultActivity; otherwise any
                // BaseActivity subclass is used.
                val activity = container.context as SearchResultActivity
                // Each list element is treated as a JsonObject here, so the item passed to link
                // and the analytics calls is the raw banner object.
                activity.link(data as JsonObject, false, false, false, true)
            }else {
                val activity = container.context as BaseActivity<*>
                activity.link(data as JsonObject, false, false, false, true)
            }
            // The zero-based page position and the fixed section title are reported in both
            // tracking events.
            binding.root.getActivity()?.gaLogBannerEvent("select_promotion",position,data, SECTION_TITLE)
            binding.root.getActivity()?.mixpanelSetTrackClickBanner(data, position, SECTION_TITLE, isMainHyper = isMainHyper)
        }

        container.addView(binding.root)

        return binding.root
    }

    // Pages are built again on each notify, so a new list shows its own images and links.
    override fun getItemPosition(any: Any): Int = POSITION_NONE

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    /**
     * Removes the root view that instantiateItem returned, which is also the key isViewFromObject
     * compares against.
     */
    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View?)
    }

    override fun getCount(): Int {
        // Caps the pager at six pages, so a list of 9 shows 6 while a list of 4 shows 4.
        return if (list.size() > 6) 6 else list.size()
    }
}
