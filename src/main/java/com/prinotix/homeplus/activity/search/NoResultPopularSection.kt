/*
 * Uses popular_section as a section's header layout, while the section code supplies each item
 * view itself.
 */
package com.prinotix.homeplus.activity.search

import com.prinotix.homeplus.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

val NoResultPopularSection: (SectionParameters.Builder) -> SectionParameters.Builder = {
    it.headerResourceId(R.layout.popular_section)
    .itemViewWillBeProvided()
}
