package com.prinotix.homeplus.activity.search.result.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinotix.homeplus.activity.search.result.data.FilterSelectData
import com.prinotix.homeplus.base.BaseActivity
import com.prinotix.homeplus.ga.GA4

/**
 * A list of the result screen (results in rows or thumbnails, purchased items): what the screen
 * hands each list; a list takes the parts it shows and leaves the others as they are.
 */
abstract class SearchResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every hook is empty by default. The screen can call all of them on any list, and a list
     * overrides only what it shows.
     */
    open fun addFilterResearchItems(itemList: List<FilterSelectData>) {}
    open fun addRecommendResultItems(tdItemList: List<JsonObject>, dsItemList: List<JsonObject>, totalItemList: List<JsonObject>, morePosition: Int) {}
    open fun addResultItems(itemList: List<JsonObject>) {}
    open fun gaOrderItemScrollVisible(activity: BaseActivity<*>, recyclerView: RecyclerView) {}
    open fun gaVisibleItems(activity: BaseActivity<*>, recyclerView: RecyclerView) {}
    open fun setGaScrollListener(gaListener: GA4.GaScrollChangeListener) {}
    open fun isTagView(isVisibile: Boolean) {}
    open fun setOrderProductItem(itemList: JsonArray, position: Int) {}
    open fun setTdMoreItem(position: Int) {}
    open fun setItemClickListener(itemClickListener: (JsonObject) -> Unit) {}
    open fun setAddCartClickListener(addCartClickListener: (JsonObject) -> Unit) {}
    open fun setAddCartOrderClickListener(addCartClickListener: (JsonObject) -> Unit) {}
    open fun setTagViewItemClickListener(tagViewItemClickListener: (String, Int, String) -> Unit) {}
    open fun setRelationClickListener(relationClickListener: (String, JsonObject) -> Unit) {}
    open fun setReplaceClickListener(replaceClickListener: (String, JsonObject) -> Unit) {}
    open fun setEventClickListener(eventBtnClickListener: (String, JsonObject, String, String) -> Unit) {}
    open fun setSearchTagClickListener(searchTagClickListener: (String) -> Unit) {}
    open fun setItemSelectedListener(itemSelectedListener: (Int) -> Unit) {}
    open fun setSortClickListener(sortClickListener: () -> Unit) {}
    open fun setListTypeClickListener(listTypeClickListener: () -> Unit) {}
    open fun setFilterRefreshClickListener(filterRefreshClickListener: () -> Unit) {}
    open fun setTdMoreListener(tdMoreListener: () -> Unit) {}
    open fun showCartCount(item: JsonObject, position: Int, listPosition: Int, dataPosition: Int) {}
    open fun showOrderCartCount(item: JsonObject, position: Int) {}
    open fun getSearchItemCnt(str: String, point: String) {}
    open fun resultItemListPaging(itemList: MutableList<JsonObject>) {}
    open fun setItemListType(type: String) {}
    open fun sortChange(sortType: String) {}

    /** The loading row at the end of a result list: it shows while a next page is loading. */
    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Call this on every bind, because a recycled footer otherwise keeps the visibility it had
         * last.
         */
        fun init() {
            // loadingMore is read only here, at bind time. After changing it, the footer must be
            // rebound before it shows or hides.
            itemView.visibility = if (loadingMore) View.VISIBLE else View.GONE
        }
    }

    /** Whether the screen is loading the next page. */
    var loadingMore = false
}
