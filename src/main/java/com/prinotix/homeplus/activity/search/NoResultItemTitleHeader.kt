/*
 * Puts the no-result item title header on a section and leaves item view creation to the section
 * itself.
 */
package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

val NoResultItemTitleHeader: (SectionParameters.Builder) -> SectionParameters.Builder = {
    it.headerResourceId(R.layout.search_no_result_item_title_header)
    .itemViewWillBeProvided()
}
