/*
 * Builds the header of a sectioned RecyclerView list from a JSON object held in headerItems: it
 * picks a layout variant, a background and the title texts. The holder does all of this in its
 * init block, so headerItems must be set before the header holder is created. Later changes reach
 * an existing holder only if a new holder is built. The bind call only sets the isHeaderBind flag,
 * and it does that once.
 */
package com.prinotix.homeplus.activity.main.fragment.section.express

import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.main.MainActivity
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.databinding.MainHomeExpressLowerThemeHeaderBinding
import com.prinotix.homeplus.utils.HomeplusUtils
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.getAs
import com.prinotix.homeplus.utils.getAsColor
import com.prinotix.homeplus.utils.getAsImgUrl
import com.prinotix.homeplus.utils.getDp2px
import com.prinotix.homeplus.utils.hide
import com.prinotix.homeplus.utils.show
import com.prinotix.homeplus.utils.topThemeLoad
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import java.util.Locale

@Keep
class MainHomeExpressLowerThemeTitleSection(val id: Int = 0, params: SectionParameters) :
    BaseSection<MainActivity, String>(params) {
    /**
     * Set in the holder's init from bannerType; 0 there hides the whole content block.
     */
    @JvmField
    var viewType = 0

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    /**
     * Binds only holders made by getHeaderViewHolder; any other holder type is left untouched.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder is HeaderViewHolder) {
            holder.bind()
        }
    }

    /**
     * Inner class, so the init block can read and write the section's headerItems, viewType and
     * handler.
     */
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = bind<MainHomeExpressLowerThemeHeaderBinding>(itemView)

        init {
            binding.handler = handler
            binding.sectionId = SECTION_ID

            // A null headerItems skips all setup and leaves the layout as inflated; the default
            // empty object runs it with every field at its default.
            headerItems?.let { header ->
                viewType = HomeplusUtils.getTopThemeViewType(header.getAs(path = "bannerType", default = ""))

                if (viewType == 0) {
                    binding.llContents.visibility = View.GONE
                } else {
                    binding.llContents.visibility = View.VISIBLE

                    // A missing subType falls back to "lb", the image-banner variant.
                    val subType = header.getAs(path = "subType", default = "lb")
                    var isFirst = false

                    val title = header.getAs(path = "title", default = "")
                    val subTitle = header.getAs(path = "subTitle", default = "")
                    var titleColor = header.getAs(path = "txtColor", default = "")
                    if (titleColor.isEmpty()) titleColor = "#222222"

                    val imgUrl = header.getAs(path = "imgUrl", default = "")
                    var color = header.getAs(path = "bgColor", default = "")
                    // true when neither an image nor a background color is given
                    var isDefaultBg = true
                    // An image takes priority over bgColor, which is then ignored; isFirst is true
                    // only here, so the image loads only when imgUrl is non-empty.
                    if (imgUrl.length > 0) {
                        isFirst = true
                        isDefaultBg = false
                    } else if (color.length > 0) {
                        binding.topTitleLayoutBg.setBackgroundColor(color.getAsColor())
                        isDefaultBg = false
                    } else {
                        // With neither an image nor a color, the header gets a white background
                        // and the two count views get bordered white drawables.
                        color = "#ffffff"
                        binding.topTitleLayoutBg.setBackgroundColor(color.getAsColor())
                        binding.destinationDayCnt.setBackgroundResource(R.drawable.bg_ffffff_dddddd_round_4)
                        binding.viewCnt.setBackgroundResource(R.drawable.bg_ffffff_dddddd_round_4)
                        isFirst = false
                    }

                    // Matching uses Locale.ROOT so "BB", "Lb" and similar match regardless of
                    // device language. Any other value changes no layout; only the image, if
                    // given, and the texts below are set.
                    when (subType.lowercase(Locale.ROOT)) {
                        "bb" -> {
                            binding.topThemeTitle.visibility = View.INVISIBLE
                            binding.topThemeSubTitle.visibility = View.INVISIBLE
                            // Reassigning layoutParams makes the view apply the changed height;
                            // editing the height alone does not trigger a new layout.
                            binding.topMarginView.run {
                                layoutParams.height = getDp2px(0)
                                layoutParams = layoutParams
                            }
                            binding.textGuide.visibility = View.VISIBLE
                            hide(binding.bottomMarginView)
                            show(binding.bottomImgMarginView)
                            (binding.topTitleLayoutBg.layoutParams as ConstraintLayout.LayoutParams).run {
                                // Width to height for the constraint layout: at 375dp wide the
                                // banner is 220dp tall.
                                this.dimensionRatio = "375:220"
                                binding.topTitleLayoutBg.layoutParams = this
                            }
                            if (isFirst) binding.topTitleLayoutBg.topThemeLoad(imgUrl.getAsImgUrl())
                        }
                        "lb" -> {
                            binding.topThemeTitle.visibility = View.INVISIBLE
                            binding.topThemeSubTitle.visibility = View.INVISIBLE
                            binding.topMarginView.run {
                                layoutParams.height = getDp2px(0)
                                layoutParams = layoutParams
                            }
                            binding.textGuide.visibility = View.VISIBLE
                            hide(binding.bottomMarginView)
                            show(binding.bottomImgMarginView)
                            (binding.topTitleLayoutBg.layoutParams as ConstraintLayout.LayoutParams).run {
                                // Shorter than "bb": at 375dp wide the banner is 163dp tall.
                                this.dimensionRatio = "375:163"
                                binding.topTitleLayoutBg.layoutParams = this
                            }
                            if (isFirst) binding.topTitleLayoutBg.topThemeLoad(imgUrl.getAsImgUrl())
                        }
                        "tb" -> {
                            binding.topThemeTitle.visibility = View.VISIBLE
                            binding.topThemeSubTitle.visibility = View.VISIBLE
                            binding.topMarginView.run {
                                // Example: no image and no bgColor gives isDefaultBg true, so a
                                // 40dp top margin and a visible guide text; a bgColor such as
                                // "#f0f0f0" gives 20dp and hides the guide.
                                layoutParams.height = getDp2px(if (isDefaultBg) 40 else 20)
                                layoutParams = layoutParams
                            }
                            binding.textGuide.visibility = if (isDefaultBg) View.VISIBLE else View.GONE
                            show(binding.bottomMarginView)
                            hide(binding.bottomImgMarginView)
                            if (isFirst) binding.topTitleLayoutBg.topThemeLoad(imgUrl.getAsImgUrl())
                        }
                        else -> if (isFirst) binding.topTitleLayoutBg.topThemeLoad(imgUrl.getAsImgUrl())
                    }

                    // Texts and colors are set for every subType, even where the title views were
                    // made invisible above; a missing txtColor falls back to #222222.
                    binding.topThemeTitle.text = title
                    binding.topThemeTitle.setTextColor(titleColor.getAsColor())
                    binding.topThemeSubTitle.text = subTitle
                    binding.topThemeSubTitle.setTextColor(titleColor.getAsColor())
                }
            }
        }

        fun bind() {
            // Returns at once after the first call, so repeated binds change nothing.
            if (isHeaderBind) return

            // The comparison is always true, so the flag is set after one call.
            isHeaderBind = "1".toInt() > 0
        }
    }

    /**
     * Holds the header JSON that the holder reads once, when it is created.
     */
    var headerItems: JsonObject? = JsonObject()

    companion object {
        // Passed to the binding as its section id when each header holder is created.
        const val SECTION_ID = 333334
    }
}
