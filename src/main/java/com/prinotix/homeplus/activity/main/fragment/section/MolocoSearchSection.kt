package com.prinotix.homeplus.activity.main.fragment.section

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.prinotix.homeplus.activity.search.MolocoSearchClickAction
import com.prinotix.homeplus.activity.search.section.SearchNoResultItemListSection
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

/**
 * The ad service's (Moloco) items for a search, in the rows of the no-result items; an ad's event
 * button opens its event page.
 */
@Keep
class MolocoSearchSection(params: SectionParameters) : SearchNoResultItemListSection(params) {
    fun isMainHyper() = handler?.isMainHyper ?: true

    override fun onEvent(item: JsonObject, text: String) {
        val activity = handler ?: return
        MolocoSearchClickAction(item, EVENT_URL, activity.gaScreenTitle ?: "", activity, text, text, this).invoke()
    }
}
