/*
 * Builds a header for the home list that shows one banner image, taken from the "lionBottom"
 * entries of the main banner config. The entry list is read once, when the section is created.
 * Each header view holder fills its container in its constructor, so a holder keeps the content it
 * was built with. An image is added only for the first entry. When the list is empty, the
 * container and vPrivate are hidden instead.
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
import com.prinotix.homeplus.databinding.MainHomeFirstBannerHeaderBinding
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.getAsList
import com.prinotix.homeplus.utils.gone
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.setItemEvent
import com.prinotix.homeplus.utils.show
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

@Keep
class MainHomeFirstLionBottomBannerSection(val id: Int = SECTION_ID, params: SectionParameters) : BaseSection<MainActivity, JsonObject>(params) {
    companion object {
        const val SECTION_TITLE = "사자고하단배너"
        /**
         * SECTION_ID is the default for id, and it is also the section number passed with each
         * click event.
         */
        const val SECTION_ID = 26
    }

    //배너 설정의 lionBottom 목록, 읽을 수 없으면 빈 목록
    var headerItems: List<JsonObject> = try {
        // A missing path gives an empty list, and so does any exception while converting, such as
        // the value not being an array.
        C.main.banner.path("lionBottom")?.asJsonArray?.getAsList() ?: ArrayList<JsonObject>()
    } catch (e: Exception) {
        ArrayList<JsonObject>()
    }

    override fun getHeaderViewHolder(view: View): androidx.recyclerview.widget.RecyclerView.ViewHolder = HeaderViewHolder(view)

    /**
     * Only HeaderViewHolder instances are bound, and any other holder type is ignored.
     */
    override fun onBindHeaderViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder) {
        when (holder) {
            is HeaderViewHolder -> holder.bind()
        }
    }

    inner class HeaderViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val binding: MainHomeFirstBannerHeaderBinding = bind(itemView)

        /**
         * Views are built here rather than in bind, so they are created once per holder and are
         * not refreshed when the holder is rebound.
         */
        init {
            with(binding) {
                llContainer.apply {
                    //이전에 그려놓은 이미지뷰 제거
                    removeAllViews()

                    //배너가 존재하면 아이템 추가
                    if (headerItems.isNotEmpty()) {
                        //첫 번째 아이템만 이미지 추가
                        headerItems.forEachIndexed { index, item ->
                            if (index <= 0) {
                                // The index check keeps only entry 0, so with three entries one
                                // image is added and the other two are skipped.
                                val imageView = ImageView(this@MainHomeFirstLionBottomBannerSection.handler).apply {
                                    adjustViewBounds = true
                                }
                                // The view must be added before its params are read, because the
                                // container supplies them, and the cast below assumes llContainer
                                // is a LinearLayout.
                                addView(imageView)
                                (imageView.layoutParams as LinearLayout.LayoutParams).apply {
                                    width = LinearLayout.LayoutParams.MATCH_PARENT
                                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                                }.also {
                                    imageView.layoutParams = it
                                }
                                imageView.setBackgroundColor(0xFFF9FAFB.toInt())

                                //이미지 (linkList의 첫 번째 항목)
                                val link = try {
                                    // If linkList/0 is missing or is not an object, an empty
                                    // object is used, so bindValue finds no imgUrl.
                                    item.path("linkList/0")?.asJsonObject ?: JsonObject()
                                } catch (e: Exception) {
                                    JsonObject()
                                }
                                BaseBindingAdapter.bindValue(imageView, link, "imgUrl")

                                //클릭이벤트
                                imageView.setItemEvent(SECTION_ID, index)

                                //접근성 상세정보
                                imageView.contentDescription = "${index + 1}번째 사자고하단 배너"
                            }
                        }

                        //뷰 그리기
                        show()

                        //더미 뷰 그리기
                        vPrivate.show()
                    } else {
                        //전부 안보이기
                        gone()
                        // With no entries, both the container and vPrivate take no space in the
                        // list.
                        vPrivate.gone()
                    }
                }
            }
        }

        /**
         * Left empty, because all content is set in init.
         */
        fun bind() {
        }
    }
}
