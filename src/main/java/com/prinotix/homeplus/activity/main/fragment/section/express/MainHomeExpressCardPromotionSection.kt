/*
 * Builds a header-only section that shows a horizontal list of promotion cards read from the
 * "affiliate" array under expBanner. Each header bind reads that array, sets a new
 * ExpressCardPromotionAdapter on the header's RecyclerView and keeps a scroll-state subscription
 * that removeDispose later hands to the handler. The adapter's holders style each card by its
 * subType, route taps to the handler's link and tracking calls, and set margins that pad the two
 * ends of the list.
 */
package com.prinotix.homeplus.activity.main.fragment.section.express

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jakewharton.rxbinding3.recyclerview.scrollStateChanges
import com.prinotix.homeplus.R
import com.prinotix.homeplus.activity.main.MainActivity
import com.prinotix.homeplus.base.BaseSection
import com.prinotix.homeplus.config.C
import com.prinotix.homeplus.databinding.ItemExpressCardPromotionBinding
import com.prinotix.homeplus.databinding.MainHomeExpressCardPromotionSectionBinding
import com.prinotix.homeplus.utils.bind
import com.prinotix.homeplus.utils.getAsColor
import com.prinotix.homeplus.utils.getAsList
import com.prinotix.homeplus.utils.getDp2px
import com.prinotix.homeplus.utils.load
import com.prinotix.homeplus.utils.loadRound
import com.prinotix.homeplus.utils.path
import com.prinotix.homeplus.utils.visible
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.reactivex.disposables.Disposable

/**
 * Nothing is drawn through item views here; the header view holder carries the whole section.
 */
@Keep
class MainHomeExpressCardPromotionSection(
        val id: Int = SECTION_ID,
        params: SectionParameters
        ) : BaseSection<MainActivity, String>(params) {

    companion object {
        /**
         * Default value of id when the caller passes none.
         */
        const val SECTION_ID = 111114
        /**
         * Label passed to mixpanelSetTrackClickBanner for every card tap.
         */
        const val SECTION_TITLE = "제휴배너"
    }

    /**
     * Assigned only in initViews, so reading it before the header is first bound throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    /**
     * Holds the subscription from the latest header bind; null before any bind and after
     * removeDispose.
     */
    var recyclerViewDisposable: Disposable? = null

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder is HeaderViewHolder) {
            holder.bind()
        }
    }

    /**
     * Does nothing when no subscription is held. With a null handler the subscription is not
     * passed on, but the field is still cleared.
     */
    fun removeDispose() {
        recyclerViewDisposable?.let {
            handler?.removeDisposable(it)
            recyclerViewDisposable = null
        }
    }

    /**
     * Inner so it can set the section's recyclerView and recyclerViewDisposable and read its
     * handler.
     */
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: MainHomeExpressCardPromotionSectionBinding = itemView.bind()

        /**
         * Each bind rebuilds the list from the current data instead of updating the existing
         * adapter.
         */
        fun bind() {
            initViews()
        }

        fun initViews() {
            // A missing path, a value that is not an array, or a failing getAsList all fall back
            // to an empty list, which gives an adapter with zero cards.
            val array = try {
                C.main.expBanner.path("affiliate")?.asJsonArray?.getAsList() ?: ArrayList<JsonObject>()
            } catch (e: Exception) {
                ArrayList<JsonObject>()
            }
            binding.rvExpCardPromotion.let {
                recyclerView = it
                with(recyclerView) {
                    setHasFixedSize(true)
                    adapter = ExpressCardPromotionAdapter(this@MainHomeExpressCardPromotionSection.handler, array)
                }
                // The subscriber does nothing; the subscription is kept only so removeDispose can
                // hand it back to the handler. The one of an earlier bind is disposed first.
                recyclerViewDisposable?.dispose()
                recyclerViewDisposable = recyclerView.scrollStateChanges().subscribe { }
            }

        }
    }

    /**
     * Holds the list as given; handler may be null, in which case taps do nothing.
     */
    class ExpressCardPromotionAdapter(
            val handler: MainActivity?,
            val itemList: List<JsonObject>): RecyclerView.Adapter<ExpressCardPromotionAdapter.ExpressCardPromotionViewHolder>() {

        override fun getItemCount(): Int {
            return itemList.size
        }

        /**
         * The position is passed on because bind uses it for the edge margins and for tracking.
         */
        override fun onBindViewHolder(holder: ExpressCardPromotionViewHolder, position: Int) {
            val item = itemList[position]
            //set item to ExpressCardPromotionViewHolder
            holder.bind(item, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpressCardPromotionViewHolder {
            // attachToParent is false because the RecyclerView attaches the view itself. Passing
            // the parent gives the root RecyclerView.LayoutParams, which bind later casts to.
            val binding = ItemExpressCardPromotionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ExpressCardPromotionViewHolder(binding)
        }

        inner class ExpressCardPromotionViewHolder(val binding: ItemExpressCardPromotionBinding): RecyclerView.ViewHolder(binding.root) {

            fun bind(item: JsonObject, position: Int) {

                // Each field read turns a missing key or a value of the wrong type into an empty
                // string rather than an exception.
                val borderColor = try { item.path("borderColor")?.asString ?: "" } catch (e: Exception) { "" }
                // For example, "" becomes "#222222", while "#FF0000" is kept.
                val borderColorString = borderColor.ifEmpty { "#222222" }
                val subType = try { item.path("subType")?.asString ?: "" } catch (e: Exception) { "" }
                val linkList = try { item.path("linkList")?.asJsonArray ?: JsonArray() } catch (e: Exception) { JsonArray() }
                // An entry without links reads as an empty link: its texts are empty and a tap
                // opens nothing.
                val link = linkList.firstOrNull() ?: JsonObject()
                val title = try { link.path("title")?.asString ?: "" } catch (e: Exception) { "" }
                val subtitle1 = try { link.path("subTitle1")?.asString ?: "" } catch (e: Exception) { "" }
                val subtitle2 = try { link.path("subTitle2")?.asString ?: "" } catch (e: Exception) { "" }
                // The key is appended to C.init.image, so a missing imgUrl leaves only that value
                // as the URL.
                val imgUrl = C.init.image + (try { link.path("imgUrl")?.asString ?: "" } catch (e: Exception) { "" })
                val logoUrl = C.init.image + (try { item.path("logoUrl")?.asString ?: "" } catch (e: Exception) { "" })

                // Texts, images and backgrounds are set only for "CTB" and "BB". Any other subType
                // still gets the click listener and margins below.
                if (subType == "CTB") { // CTB 일때
                    binding.tvItemExpCardPromotionTitle.text = title
                    binding.tvItemExpCardPromotionSubTitle.text = subtitle1

                    // For subTitle1 "A" and subTitle2 "B" the text is "A\nB". With subTitle1 empty
                    // it is just "B".
                    if (subtitle2.isNotEmpty()) {
                        if (binding.tvItemExpCardPromotionSubTitle.text.isNotEmpty()) {
                            binding.tvItemExpCardPromotionSubTitle.text = binding.tvItemExpCardPromotionSubTitle.text.toString() + "\n" + subtitle2
                        } else {
                            binding.tvItemExpCardPromotionSubTitle.text = subtitle2
                        }
                    }

                    // The CTB card shows the item's logoUrl, while BB uses the link's imgUrl.
                    binding.ivItemExpCardPromotionImg.load(logoUrl)


                    if(binding.llItemExpCardPromotionLayout.background == null) {
                        binding.llItemExpCardPromotionLayout.setBackgroundResource(R.drawable.bg_express_card_promotion)
                    }

                    // The cast holds because the branch above restores the shape resource whenever
                    // the BB branch has cleared the background, so a recycled holder moving from
                    // BB to CTB still gets a GradientDrawable to stroke. It is mutated first, so
                    // the stroke is this card's own and not the resource's.
                    val gradient = binding.llItemExpCardPromotionLayout.background.mutate() as GradientDrawable
                    // The border is 1 dp wide.
                    gradient.setStroke(1.getDp2px(), borderColorString.getAsColor())

                    // Hides the BB background image that a recycled holder may still show.
                    binding.ivItemExpCardPromotionBg.visible(false)
                } else if (subType == "BB") { // BB 일때
                    binding.ivItemExpCardPromotionBg.visible(true)
                    val imgChgDt = try { item.path("imgChgDt")?.asString ?: "" } catch (e: Exception) { "" }
                    // The link image fills the card as a rounded background. Removing the layout
                    // background below leaves this card with no stroked border.
                    binding.ivItemExpCardPromotionBg.loadRound(imgUrl, 10, imgChgDt)
                    binding.llItemExpCardPromotionLayout.background = null
                }

                // The listener is replaced on every bind, so a recycled holder never opens the
                // link of its earlier item.
                binding.llItemExpCardPromotionLayout.setOnClickListener {
                    handler?.link(link.asJsonObject, false, false, false, true)
                    handler?.mixpanelSetTrackClickBanner(item, position, SECTION_TITLE)
                }

                // 마진 설정
                val param = binding.root.layoutParams as RecyclerView.LayoutParams
                // With three cards the margins are, as start/end: position 0 is 20/8 dp, position
                // 1 is 0/8 dp, and position 2 is 0/20 dp. A single card gets 20/20 dp.
                param.marginStart = if(position == 0) 20.getDp2px() else 0
                param.marginEnd = if(itemList.isNotEmpty() && (itemList.size == position + 1)) { // 마지막
                    20.getDp2px()
                } else {
                    8.getDp2px()
                }
                // Assigning the params back applies the new margins and triggers a fresh layout of
                // the card.
                binding.root.layoutParams = param

            }

        }

    }

}
