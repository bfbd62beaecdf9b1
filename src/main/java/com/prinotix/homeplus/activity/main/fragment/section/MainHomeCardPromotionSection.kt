/*
 * Shows a horizontal strip of partner banner cards inside a sectioned list. The header view holder
 * reads the "affi" array from the main banner config and hands it, with the section's handler, to
 * CardPromotionAdapter. Each card takes its look from its subType: "CTB" shows text and a logo on
 * a bordered background, while "BB" shows a rounded full image with no background. A tap sends the
 * card's first link through the handler and records a click. The scroll-state subscription is kept
 * in recyclerViewDisposable until removeDispose hands it to the handler.
 */
package com.prinotix.homeplus.activity.main.fragment.section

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
import com.prinotix.homeplus.databinding.ItemCardPromotionBinding
import com.prinotix.homeplus.databinding.MainHomeCardPromotionSectionBinding
import com.prinotix.homeplus.utils.*
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.reactivex.disposables.Disposable

@Keep
class MainHomeCardPromotionSection(
    val id: Int = SECTION_ID,
    params: SectionParameters
) : BaseSection<MainActivity, String>(params) {

    companion object {
        const val SECTION_ID : Int = 111115
        /**
         * Used as the section label when a banner click is tracked.
         */
        const val SECTION_TITLE : String = "제휴배너"
    }

    /**
     * Assigned in initViews, so reading it before the header is first bound throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    var recyclerViewDisposable : Disposable? = null

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        if (holder is HeaderViewHolder) {
            holder.bind()
        }
    }

    /**
     * Does nothing when there is no subscription. Clearing the field afterwards makes a second
     * call a no-op, and the field is cleared even when handler is null.
     */
    fun removeDispose() {
        if (recyclerViewDisposable != null) {
            handler?.removeDisposable(recyclerViewDisposable!!)
            recyclerViewDisposable = null
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: MainHomeCardPromotionSectionBinding = itemView.bind()

        fun bind() {
            initViews()
        }

        fun initViews() {
            val bannerConfig = C.main.banner
            // A missing key, a value that is not an array, or any other exception gives an empty
            // list, so the strip shows no cards.
            val promotionBannerList = try {
                bannerConfig.path("affi")?.asJsonArray?.getAsList() ?: ArrayList<JsonObject>()
            } catch (e: Exception) {
                ArrayList<JsonObject>()
            }

            recyclerView = binding.rvCardPromotion
            recyclerView.setHasFixedSize(true)
            // A new adapter is built on every header bind, so each bind reads the config again.
            recyclerView.adapter = CardPromotionAdapter(handler, promotionBannerList)
            // The subscription is kept so removeDispose can hand it back to the handler later; the
            // one of an earlier bind is disposed first.
            recyclerViewDisposable?.dispose()
            recyclerViewDisposable = recyclerView
                .scrollStateChanges()
                .subscribe { }
        }
    }

    class CardPromotionAdapter(
        private val handler: MainActivity?,
        private val itemList : List<JsonObject>
    ) : RecyclerView.Adapter<CardPromotionAdapter.CardPromotionViewHolder>() {
        override fun getItemCount(): Int {
            return itemList.size
        }

        inner class CardPromotionViewHolder(val binding: ItemCardPromotionBinding): RecyclerView.ViewHolder(binding.root) {

            fun bind(item: JsonObject, position: Int) {
                // A missing, unreadable or empty value falls back to "#222222".
                val borderColor = try { item.path("borderColor")?.asString ?: "" } catch (e: Exception) { "" }.ifEmpty { "#222222" }
                val subTypeStr = try { item.path("subType")?.asString ?: "" } catch (e: Exception) { "" }

                val linkList = try { item.path("linkList")?.asJsonArray ?: JsonArray() } catch (e: Exception) { JsonArray() }
                // An entry without links reads as an empty link: its texts are empty and a tap
                // opens nothing.
                val promotion = linkList.firstOrNull() ?: JsonObject()
                val title = try { promotion.path("title")?.asString ?: "" } catch (e: Exception) { "" }
                val subTitle1 = try { promotion.path("subTitle1")?.asString ?: "" } catch (e: Exception) { "" }
                val subTitle2 = try { promotion.path("subTitle2")?.asString ?: "" } catch (e: Exception) { "" }
                // The path is appended to C.init.image. With no imgUrl the URL is the prefix
                // alone, and the same holds for logoUrl.
                val imgUrl = C.init.image + try { promotion.path("imgUrl")?.asString ?: "" } catch (e: Exception) { "" }
                val logoUrl = C.init.image + try { item.path("logoUrl")?.asString ?: "" } catch (e: Exception) { "" }

                // For any other subType neither branch runs, so the views keep whatever an earlier
                // bind of this recycled holder set.
                when (subTypeStr) {
                    "CTB" -> {
                        binding.tvItemCardPromotionTitle.text = title
                        binding.tvItemCardPromotionSubTitle.text = subTitle1
                        // With subTitle1 "A" and subTitle2 "B" the text becomes "A\nB". With an
                        // empty subTitle1 it is just "B".
                        if (subTitle2.isNotEmpty()) {
                            val sub1 = binding.tvItemCardPromotionSubTitle.text.toString()
                            binding.tvItemCardPromotionSubTitle.text = (if (sub1.isNotEmpty()) "$sub1\n" else "") + subTitle2
                        }

                        binding.ivItemCardPromotionImg.load(logoUrl)
                        // A holder last bound as "BB" has a null background, so the resource is
                        // restored before the stroke is set.
                        if (binding.llItemCardPromotionLayout.background == null) binding.llItemCardPromotionLayout.setBackgroundResource(R.drawable.bg_express_card_promotion)
                        // Mutated first, so the stroke is this card's own and not the resource's.
                        (binding.llItemCardPromotionLayout.background.mutate() as GradientDrawable).setStroke(1.dp2px, borderColor.asColor)

                        binding.ivItemCardPromotionBg.visible(false)
                    }
                    "BB" -> {
                        binding.ivItemCardPromotionBg.visible(true)
                        binding.ivItemCardPromotionBg.loadRound(
                            imgUrl,
                            10,
                            try { item.path("imgChgDt")?.asString ?: "" } catch (e: Exception) { "" }
                        )
                        // Nulling the background here is what makes the null check in the "CTB"
                        // branch restore it when the holder is reused.
                        binding.llItemCardPromotionLayout.background = null
                    }
                }

                // The listener is replaced on every bind, so a tap uses this item's link and
                // position.
                binding.llItemCardPromotionLayout.setOnClickListener {
                    handler?.link(promotion as JsonObject, false, false, false, true)
                    handler?.mixpanelSetTrackClickBanner(item, position, SECTION_TITLE)
                }

                // The outer cards get 20dp edges and inner gaps are 8dp. With three items:
                // position 0 gets start 20 and end 8, position 1 gets 0 and 8, position 2 gets 0
                // and 20. A single item gets 20 on both sides.
                binding.root.layoutParams = binding.root.layoutParams.apply {
                    this as RecyclerView.LayoutParams
                    marginStart = if (position == 0) 20.dp2px else 0
                    marginEnd = if (itemList.isNotEmpty() && itemList.size == position + 1) 20.dp2px else 8.dp2px
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardPromotionViewHolder {
            return CardPromotionViewHolder(ItemCardPromotionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: CardPromotionViewHolder, position: Int) {
            // The adapter position is passed along because it sets the margins and is reported in
            // click tracking.
            holder.bind(itemList[position], position)
        }
    }
}
