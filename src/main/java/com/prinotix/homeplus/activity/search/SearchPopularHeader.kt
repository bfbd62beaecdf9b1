/*
 * Uses the same popular header layout as NoResultPopularHeader, and the section supplies its own
 * item views.
 */
package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

val SearchPopularHeader: (SectionParameters.Builder) -> SectionParameters.Builder = {
    it
    .headerResourceId(R.layout.search_popular_header)
    .itemViewWillBeProvided()
}
