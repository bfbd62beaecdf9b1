package com.prinotix.homeplus.activity.search.section

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinotix.homeplus.activity.search.SearchActivity
import com.prinotix.homeplus.base.BaseSection
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

/**
 * A titled list of keywords on the search screen (popular keywords or tags, hot keywords, recent
 * keywords): the header of [params] holds the list, which shows [adapter]; the section hides while
 * it has nothing to show.
 */
class SearchKeywordListSection(
    params: SectionParameters,
    val adapter: RecyclerView.Adapter<*>,
    private val horizontal: Boolean = false,
) : BaseSection<SearchActivity, String>(params) {

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        // The header layout must hold a RecyclerView tagged "list", or this line fails.
        view.findViewWithTag<RecyclerView>("list").also {
            it.layoutManager = LinearLayoutManager(view.context, if (horizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * There are no content rows: the whole list lives inside the header.
     */
    override fun getContentItemsTotal() = 0
}
