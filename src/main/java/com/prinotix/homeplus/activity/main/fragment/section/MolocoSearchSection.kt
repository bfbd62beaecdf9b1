package com.prinotix.homeplus.activity.main.fragment.section

import androidx.annotation.Keep
import com.google.gson.JsonObject
import androidx.recyclerview.widget.RecyclerView
import com.prinotix.homeplus.activity.search.MolocoSearchClickAction
import com.prinotix.homeplus.activity.search.NoResultMolocoHeader
import com.prinotix.homeplus.activity.search.section.SearchNoResultItemListSection
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

/**
 * The ad service's (Moloco) items for a search, in the rows of the no-result items; an ad's event
 * button opens its event page. An ad's tap and its impression go through the home's ad section
 * code ([ads], whose handler is the search screen).
 */
@Keep
class MolocoSearchSection(params: SectionParameters) : SearchNoResultItemListSection(params) {
    /**
     * With no handler, the mart mall is assumed.
     */
    fun isMainHyper() = handler?.isMainHyper ?: true

    /**
     * Used for its click and impression code; its reported set keeps one impression per itemNo.
     */
    val ads = MolocoMainSection(NoResultMolocoHeader(SectionParameters.builder()).build())

    override fun onItem(item: JsonObject) = MolocoItemClickAction(ads).invoke(item)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindItemViewHolder(holder, position)
        // Runs on every bind; repeats are dropped by ads.
        ads.impression(items[position])
    }

    override fun onEvent(item: JsonObject, text: String) {
        // With no handler, the event tap is ignored.
        val activity = handler ?: return
        // A missing screen title is sent as an empty string.
        MolocoSearchClickAction(item, EVENT_URL, activity.gaScreenTitle ?: "", activity, text, text, this).invoke()
    }
}
