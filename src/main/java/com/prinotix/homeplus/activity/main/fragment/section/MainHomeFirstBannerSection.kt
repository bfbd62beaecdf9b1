/*
 * Builds a header of up to three banner images from the "homeThemeTop" array in the shared
 * C.main.banner config. headerItems is read once, when the section is constructed.
 * HeaderViewHolder fills its LinearLayout container in init, so each holder builds its images once
 * and bind() adds nothing. If the list is empty or cannot be read, the container is hidden
 * instead.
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
import com.prinotix.homeplus.utils.getDp2px
import com.prinotix.homeplus.utils.gone
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.setItemEvent
import com.prinotix.homeplus.utils.show
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

@Keep
class MainHomeFirstBannerSection(val id: Int = SECTION_ID, params: SectionParameters) : BaseSection<MainActivity, JsonObject>(params)
{
    companion object
    {
        const val SECTION_ID = 22      // 상단배너
        const val SECTION_TITLE = "테마배너"
    }

    /**
     * Any exception from the lookup or the list conversion gives an empty list, and an empty list
     * hides the header container.
     */
    var headerItems: List<JsonObject> = C.main.banner.let { banner ->
        try
        {
            banner.path("homeThemeTop")?.asJsonArray?.getAsList() ?: arrayListOf()
        } catch (e: Exception)
        {
            arrayListOf()
        }
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder
    {
        return HeaderViewHolder(view)
    }

    /**
     * Holders of any other type are ignored.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder)
    {
        if (holder !is HeaderViewHolder)
        {
            return
        }
        holder.bind()
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        val binding = bind<MainHomeFirstBannerHeaderBinding>(itemView)

        init
        {
            binding.llContainer.apply {
                // Clears any children the inflated layout already has, so only the banners built
                // below remain.
                removeAllViews()
                if (headerItems.isNotEmpty())
                {
                    headerItems.forEachIndexed { i, item ->
                        if (i <= 2) // 최대 3개만 출력
                        {
                            ImageView(this@MainHomeFirstBannerSection.handler).apply {
                                adjustViewBounds = true
                                // The view is added before its layoutParams are read because
                                // LinearLayout assigns default LinearLayout.LayoutParams on
                                // addView. Without this step layoutParams would be null and the
                                // cast below would fail.
                                binding.llContainer.addView(this)
                                // For example, with 5 items only i = 0, 1 and 2 are drawn, and
                                // minOf(5, 3) - 1 = 2, so only the first two get the 10dp margin.
                                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                                    width = ViewGroup.LayoutParams.MATCH_PARENT
                                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    // 10dp below every drawn banner but the last drawn one.
                                    bottomMargin = if (i < minOf(headerItems.size, 3) - 1) 10.getDp2px() else 0
                                }
                                setBackgroundColor(0xFFF9FAFB.toInt())
                                // A missing or non-object first link becomes an empty JsonObject,
                                // so bindValue gets an object with no imgUrl.
                                val jsonObject = try
                                {
                                    item.path("linkList/0")?.asJsonObject ?: JsonObject()
                                } catch (e: Exception)
                                {
                                    JsonObject()
                                }
                                BaseBindingAdapter.bindValue(this, jsonObject, "imgUrl")
                                // The event index is zero-based, while the accessibility label
                                // counts from one: i = 0 is labelled "1번째".
                                this.setItemEvent(SECTION_ID, i)
                                this.contentDescription =  "${i + 1}번째 홈테마 상단배너"
                            }
                        }
                    }
                    this.show()
                }
                else
                {
                    this.gone()
                }
                // Hidden whether or not banners are shown.
                binding.vPrivate.gone()
            }
        }

        /**
         * Banner content is fixed in init, so rebinding this holder does not refresh it.
         */
        fun bind()
        {
        }
    }
}
