/*
 * Shows search promotion banners as a sectioned RecyclerView header, using a ViewPager with a dot
 * indicator, and logs an impression the first time each banner page is seen. Building the header
 * holder binds the layout, replaces SearchActivity's debounced scroll subscription, hooks a page
 * listener that feeds the selected page into the activity's scroll subject, and then applies
 * visibility. setLoadData stores the banner list, and setListVisible shows or hides the views and
 * rebuilds the indicator. Logged pages are recorded in the activity's gaViewItemMap under
 * SECTION_ID, so a page is not reported again while its entry stays.
 */
package com.prinotix.homeplus.activity.search.section

import android.os.Bundle
import android.view.View

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.search.SearchActivity
import com.prinotix.homeplus.activity.search.result.adapter.SearchPromotionAdapter
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.databinding.SearchPromotionHeaderBinding
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.dp2px
import com.prinotix.homeplus.utils.gone
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.show

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

@Keep
class SearchPromotionSection(val id : Int = 0, params: SectionParameters) : BaseSection<SearchActivity, JsonObject>(params) {

    lateinit var binding : SearchPromotionHeaderBinding
    /**
     * Must be assigned before the header holder is created, because the holder's init block reads
     * it right away.
     */
    lateinit var searchActivity: SearchActivity
    var isMainHyper = true
    var baseDate = ""
    var hitView : View? = null
    lateinit var onPageChangeListener : ViewPager.OnPageChangeListener
    var searchPromotionList = JsonArray()
    /**
     * The initializer runs once, so this adapter gets isMainHyper as it is at construction, which
     * is true.
     */
    var promotionAdapter = SearchPromotionAdapter(isMainHyper)
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            binding = bind(itemView)
            hitView = binding.root
            binding.handler = handler
            binding.sectionId = SECTION_ID

            var viewPager = binding.vpPromotion

            // Disposes any earlier subscription, so a rebuilt header leaves only one subscriber
            // logging impressions.
            searchActivity.scrollObservable?.let {
                it.dispose()
            }

            // Debouncing drops bursts. If pages change three times within 200 ms, only one check
            // runs, and it reads the pager's current item rather than the emitted position.
            searchActivity.scrollObservable = searchActivity.scrollSubject
                .debounce(200, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    var currentPageView = searchActivity.gaViewItemMap.get(SECTION_ID)
                    if (currentPageView == null) {
                        currentPageView = HashMap<String, Bundle>()
                        searchActivity.gaViewItemMap.put(SECTION_ID, currentPageView)
                    }
                    var currentItem = binding.vpPromotion.currentItem

                    // A page is logged only when the pager has children, the page's index is not
                    // yet in the map and the list is not empty.
                    if (binding.vpPromotion.childCount > 0
                        && !currentPageView.containsKey(currentItem.toString())
                        && (searchPromotionList?.size() ?: 0) > 0
                    ) {

                        val data = searchPromotionList.get(currentItem)
                        // first link of the banner, empty object when missing or malformed
                        val packageLink = try {
                            data.path("linkList/0")?.asJsonObject ?: JsonObject()
                        } catch (e: Exception) {
                            JsonObject()
                        }

                        // The returned bundle is kept under the page index string, so the
                        // containsKey check above skips this page later.
                        val itemBundle = searchActivity.gaLogBannerEvent("view_promotion", currentItem, packageLink, "상단배너")

                        currentPageView.put(currentItem.toString(), itemBundle)
                        searchActivity.mixpanelSetTrackImpressionBanner(packageLink, currentItem, "상단배너", isMainHyper)
                    }
                }.subscribe()


            promotionAdapter.addPromotionList(searchPromotionList, false)
            viewPager.adapter = promotionAdapter
            // Reading an unset lateinit throws, so the check is needed. Removing the old listener
            // keeps a rebuilt holder from adding duplicate callbacks.
            if (::onPageChangeListener.isInitialized) {
                viewPager.removeOnPageChangeListener(onPageChangeListener)
            }
            onPageChangeListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Dots are only created for more than one banner in setListVisible, so
                    // selection is skipped otherwise.
                    if ((searchPromotionList?.size() ?: 0) > 1) {
                        binding.indicatorPromotion.selectDot(position)
                    }
                    searchActivity.scrollSubject.onNext(position)
                }
            }
            viewPager.addOnPageChangeListener(onPageChangeListener)
            // Posting defers the first report until the pager has laid out, so page 0 can pass the
            // childCount check.
            viewPager.post {
                onPageChangeListener.onPageSelected(0)
            }

            viewPager.clipToPadding = false
            // With clipToPadding off, the 20dp side padding lets neighbouring banners show at the
            // edges, and pages are spaced 10dp apart.
            viewPager.setPadding(20.dp2px, 0, 20.dp2px, 0)
            viewPager.pageMargin = 20.dp2px / 2

            // When the list is not empty, this installs a fresh adapter on the pager in place of
            // the one set above.
            setListVisible((searchPromotionList?.size() ?: 0) > 0)
        }

        fun bind() {
            // isHeaderBind makes later binds do nothing.
            if (isHeaderBind) return
            isHeaderBind = true
        }
    }

    companion object {

        const val SECTION_ID = 74

        const val SECTION_TITLE = "검색결과없음 검색배너"

    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as HeaderViewHolder).bind()
    }

    fun setListVisible(isVisible: Boolean) {
        // Before the header holder exists there are no views, so the call does nothing.
        if (!::binding.isInitialized) return

        var clPromotion = binding.clPromotion
        if (isVisible) {
            clPromotion.show()
            binding.vpPromotion.show()
            binding.indicatorPromotion.show()
            binding.vpPromotion.adapter = SearchPromotionAdapter(isMainHyper).apply { addPromotionList(searchPromotionList, false) }

            if ((searchPromotionList?.size() ?: 0) > 1) {
                binding.indicatorLayout.show()
                // Builds one dot per banner, with the first dot selected.
                binding.indicatorPromotion.createDotPanel(searchPromotionList.size(), R.drawable.default_dot, R.drawable.selected_dot, 0)
            } else {
                binding.indicatorLayout.gone()
            }
        } else {
            clPromotion.gone()
            binding.vpPromotion.gone()
            binding.indicatorLayout.gone()
            binding.indicatorPromotion.gone()
        }
    }

    /**
     * The list is stored even before the binding exists, so the holder's init block picks it up
     * later.
     */
    fun setLoadData(itemList: JsonArray) {
        searchPromotionList = itemList

        if (!::binding.isInitialized) return

        promotionAdapter.addPromotionList(itemList, false)
    }
}
