/*
 * Uses the same popular_section header as NoResultPopularSection, and the section supplies its own
 * item views.
 */
package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

val SearchPopularSection: (SectionParameters.Builder) -> SectionParameters.Builder = {
    it
    .headerResourceId(R.layout.popular_section)
    .itemViewWillBeProvided()
}
