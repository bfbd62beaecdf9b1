/*
 * Shows a "no search results" message in the header of a sectioned RecyclerView section, built
 * from the last searched keyword. setLoadData and setListVisible first store their arguments in
 * fields and only touch the views once the header binding exists. Calls made before that are not
 * lost, because HeaderViewHolder's init creates the binding and then replays the stored keyword
 * and visibility. Either call can therefore come before or after the header is created.
 */
package com.prinotix.homeplus.activity.search.section

import android.view.View

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.search.SearchActivity
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.databinding.SearchNoResultHeaderBinding
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.getSimple

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

@Keep
class SearchNoResultSection(val id:Int = 0, params: SectionParameters) : BaseSection<SearchActivity, JsonObject>(params){
    companion object{
        const val SECTION_ID = 75

        const val SECTION_TITLE = "검색결과없음 내용페이지"
    }

    lateinit var binding: SearchNoResultHeaderBinding
    /**
     * Stays null until the header holder's init assigns it the binding root.
     */
    var hitView: View? = null

    /**
     * These two flags keep the last arguments of setListVisible so that the header init can apply
     * them again.
     */
    var isShow = false
    var isPromoBanner = false

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as HeaderViewHolder).bind()
    }
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        init {
            // The binding must be assigned before the two replay calls below, because both return
            // early while binding is uninitialized.
            binding = bind(itemView)
            hitView = binding.root
            binding.handler = handler
            binding.sectionId = SECTION_ID

            setLoadData(keyword)
            setListVisible(isShow, isPromoBanner)
        }

        fun bind(){
            // Only the first bind sets the flag; later binds return at once and change nothing.
            if(isHeaderBind) return
            isHeaderBind = true
        }
    }
    var keyword = ""
    var isBottomLineShow = false
    lateinit var searchActivity: SearchActivity

    /**
     * Keeps at most eight characters and appends "..." when the keyword is longer. A ten-character
     * keyword becomes its first eight characters plus "...", while an eight-character or empty
     * keyword is returned unchanged.
     */
    private fun strSubString(recentlyStr: String) : String{
        var recentlyStr = recentlyStr
        if(recentlyStr.length > 8) {
            recentlyStr = recentlyStr.substring(0, 8) + "..."
        }
        return recentlyStr
    }

    fun setListVisible(isVisible: Boolean, isShowPromoBanner: Boolean){
        // The flags are stored before the binding check so that a call made before the header
        // exists still takes effect at init.
        isShow = isVisible
        isPromoBanner = isShowPromoBanner
        if(!this::binding.isInitialized) return
        // the separator line is hidden while the promo banner is shown
        binding.vSearchResultNull.visibility = if (isVisible && !isShowPromoBanner) View.VISIBLE else View.GONE
        binding.searchResultNullLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvSearchResultNull.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvSearchResultSubNull.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setLoadData(keyword: String) {
        this.keyword = keyword
        // The keyword is saved even when the method returns here, so the header init can render it
        // later.
        if(!this::binding.isInitialized) return
        val str = strSubString(keyword)

        var title = "‘$str’ 검색결과가 없습니다."
        var desc  = "검색어를 다시 한번 확인 후 검색해주세요."

        // The tag check runs on the shortened text, so only a '#' within the first eight
        // characters selects the tag messages.
        if(str.contains("#")) {
            title = "‘$str’ 태그 검색결과가 없습니다."
            desc  = "다른 태그로 검색을 해주세요."
        }

        // The styling chain receives str, the same shortened text that is embedded in title.
        binding.tvSearchResultNull.text = title.getSimple().first(str).textColor(R.color.df0011).bold()
        binding.tvSearchResultSubNull.text = desc
    }
}
