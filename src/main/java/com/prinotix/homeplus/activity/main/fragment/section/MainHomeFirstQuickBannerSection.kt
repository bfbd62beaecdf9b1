/*
 * Builds a home-screen header that stacks the "quickBottom" banner images vertically, with a thin
 * grey divider between neighbouring images. The banner list is read once, when the section is
 * constructed. All views are built once, in the header holder's constructor, and bind() adds
 * nothing on later binds. An empty list hides the title and container and shows only the empty
 * line.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.prinotix.homeplus.activity.main.MainActivity
import com.prinotix.homeplus.base.BaseBindingAdapter
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.databinding.MainHomeFirstQuickBannerHeaderBinding
import com.prinotix.homeplus.utils.asColor
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.dp2px
import com.prinotix.homeplus.utils.getAs
import com.prinotix.homeplus.utils.gone
import com.prinotix.homeplus.utils.setItemEvent
import com.prinotix.homeplus.utils.show

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

/**
 * 퀵메뉴 하단 배너 섹션
 * banner -> quickBottom 항목의 배너 이미지들을 세로로 나열해서 보여준다.
 */
@Keep
class MainHomeFirstQuickBannerSection(val id: Int = SECTION_ID, params: SectionParameters) : BaseSection<MainActivity, JsonObject>(params) {

    companion object {
        const val SECTION_ID = 21
        const val SECTION_TITLE = "퀵메뉴하단배너"
    }

    /**
     * Captured once at construction, so later changes to C.main.banner are not seen unless this
     * list is reassigned before the header holder is created.
     */
    var headerItems: List<JsonObject> = C.main.banner.getAs("quickBottom")

    /**
     * Assigned only when a HeaderViewHolder is created; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var containerLayout: LinearLayout

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder is HeaderViewHolder) {
            holder.bind()
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: MainHomeFirstQuickBannerHeaderBinding = itemView.bind()
        init {
            containerLayout = binding.llContainer
            // Clips the banner images to the container's outline, so they follow the shape of its
            // background.
            containerLayout.clipToOutline = true
            binding.llContainer.apply {
                removeAllViews()
                if (headerItems.isNotEmpty()) {
                    // A divider goes before every item except the first, so N banners give 2N−1
                    // children; for example, 3 banners give 5 views.
                    headerItems.forEachIndexed { i, item ->
                        if (i != 0) {
                            // 배너 사이 구분선
                            View(this@MainHomeFirstQuickBannerSection.handler).apply {
                                // The view is added before its layoutParams are read, because
                                // addView supplies default LinearLayout.LayoutParams. Reading them
                                // before adding would cast null and throw.
                                addView(this)
                                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                                    width = ViewGroup.LayoutParams.MATCH_PARENT
                                    height = 1.dp2px
                                    marginStart = 10.dp2px
                                    marginEnd = 10.dp2px
                                }
                                setBackgroundColor("#eeeeee".asColor)
                            }
                        }
                        ImageView(this@MainHomeFirstQuickBannerSection.handler).apply {
                            // With full width and WRAP_CONTENT height, this keeps each image's
                            // aspect ratio.
                            adjustViewBounds = true
                            addView(this)
                            layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                                width = ViewGroup.LayoutParams.MATCH_PARENT
                                height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                            // Only the first linkList entry supplies the image URL.
                            val linkList: JsonObject = item.getAs("linkList/0")
                            BaseBindingAdapter.bindValue(this, linkList, "imgUrl")
                            // The zero-based index i identifies which banner was tapped.
                            setItemEvent(this, SECTION_ID, i)
                            contentDescription = "${i + 1}번째 퀵메뉴 하단배너"
                        }
                    }
                    binding.mainLayout.show()
                    binding.title.show()
                    containerLayout.show()
                    binding.emptyLine.gone()
                }
                else {
                    // With no banners, the whole block collapses and only the empty line stays
                    // visible.
                    binding.mainLayout.gone()
                    binding.title.gone()
                    containerLayout.gone()
                    binding.emptyLine.show()
                }
            }
        }
        /**
         * Empty, so a reused holder keeps the banners built in its init block.
         */
        fun bind() {

        }
    }
}
