/*
 * Shows a spacer line whose binding gets the section handler and SECTION_ID when its holder is
 * created. A positive lineHeight replaces the layout's height at that moment, so it must be set
 * before holders are built.
 */
package com.prinotix.homeplus.activity.main.fragment.section

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.prinotix.homeplus.activity.main.MainActivity
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.databinding.CommonEmptyLineBinding
import com.prinotix.homeplus.utils.bind
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

@Keep
class MainHomeFirstEmptyLineSection(
    val id: Int = 0,
    params: SectionParameters) : BaseSection<MainActivity, String>(params)
{
    companion object
    {
        const val SECTION_ID = 40
    }
    /**
     * Height in pixels; 0 or less keeps the height from the layout.
     */
    var lineHeight = 0

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder
    {
        return ItemViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder)
    {
        (holder as ItemViewHolder).bind()
    }

    inner class ItemViewHolder(itemView: View):RecyclerView.ViewHolder(itemView)
    {
        val binding = bind<CommonEmptyLineBinding>(itemView)
        init {
            binding.handler = handler
            binding.sectionId = SECTION_ID
            if (lineHeight > 0)
            {
                binding.commonEmptyLine.apply {
                    layoutParams = (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        height = lineHeight
                    }
                }
            }
        }
        fun bind()
        {
            // The expression below evaluates to true, so after the first call later calls return
            // here.
            if (isHeaderBind) return
            isHeaderBind = "1".toInt() > 0
        }
    }
}
