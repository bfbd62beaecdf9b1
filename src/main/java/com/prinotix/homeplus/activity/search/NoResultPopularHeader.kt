/*
 * Applies the popular search header layout to a section, and that section must build its item
 * views itself.
 */
package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

val NoResultPopularHeader: (SectionParameters.Builder) -> SectionParameters.Builder = {
    it.headerResourceId(R.layout.search_popular_header)
    .itemViewWillBeProvided()
}
